package privinix.support.video.ktv;

/**
 * What the stats listener decides to do about a play error, handed on to the page.
 */
public class KtvVideoError {
}
