/*
 * Supplies a current time in milliseconds to whatever needs it.
 */
package privinix.support.video;

public interface TimeProvider {

    long getTimeMs();

}
