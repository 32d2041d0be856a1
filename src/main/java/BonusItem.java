/*
 * Holds a life or score bonus image at a fixed point and shows it only during a short window
 * counted in draw calls. Each draw decrements timer and paints the image centered on posX,posY
 * (anchor 3) only while timer is between -1 and -29.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class BonusItem {

    public void drawLife(Graphics g) {
        // With timer 10, calls 1 to 10 draw nothing, calls 11 to 39 draw, and from call 40 on the
        // image stays hidden.
        timer--;
        if (timer < 0 && timer > -30) {
            g.drawImage(lifeFrames[lifeFrame], posX, posY, 3);
        }
    }

    public void drawScore(Graphics g) {
        timer--;
        if (timer < 0 && timer > -30) {
            g.drawImage(scoreFrames[scoreFrame], posX, posY, 3);
        }
    }

    public Image lifeFrames[];
    public Image scoreFrames[];
    public int posX;
    public int posY;
    public int timer;
    public int lifeFrame;
    public int scoreFrame;

    public BonusItem(int x, int y, int timer) {
        lifeFrames = new Image[2];
        scoreFrames = new Image[2];
        lifeFrame = 0;
        scoreFrame = 0;
        posX = x;
        posY = y;
        this.timer = timer;

        try {
            lifeFrames[0] = Image.createImage("/lifeboost.png");
            lifeFrames[1] = Image.createImage("/lifeboost.png");
            scoreFrames[0] = Image.createImage("/scoreInc.png");
            scoreFrames[1] = Image.createImage("/scoreInc.png");
        } catch (Exception exception) {
        }
    }
}
