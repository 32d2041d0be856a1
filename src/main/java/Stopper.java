/*
 * Holds a stopper's position and image and draws the image centered on x,y (anchor 3); if loading
 * fails, the error is printed and image stays null.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Stopper {
      public void draw(Graphics g)
    {
        g.drawImage(image , x , y , 3);    
    }

    public Image image;
    public int x;
    public int y;

    public Stopper(int x, int y)
    {
        this.x = x;
        this.y = y;
        
        try
        {
            image = Image.createImage("/stopper.png");
        }
        catch(Exception e)
        {
            System.out.println("Exception in mines image loading" + e);
        }
    }
}
