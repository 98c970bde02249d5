package privinix.support.audio.score;

/**
 * The pitch the singer holds (on the note rows' 0..100 scale) and whether it matches the note.
 */
public class GroveAndHit {
    public int grove;
    public boolean hit;

    public GroveAndHit(int grove, boolean hit) {
        this.grove = grove;
        this.hit = hit;
    }
}
