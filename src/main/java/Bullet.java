/*
 * Holds a bullet's position and an image loaded at construction; draw centres that image on the
 * position. A failed load is only logged and leaves image null.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Bullet {

    public int posX;
    public int posY;
    public Image image;

    public Bullet(int x, int y) {
        posX = x;
        posY = y;
        try {
            image = Image.createImage("/bullet.png");
        } catch (Exception e) {
            System.out.println("Exception in bullet image loading" + e);
        }
    }

    public final void draw(Graphics canvasGraphics) {
        canvasGraphics.drawImage(image, posX, posY, Graphics.VCENTER | Graphics.HCENTER);
    }
}
