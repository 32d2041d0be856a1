/*
 * Arrow that points one of four ways, shown by images[direction] centered on x,y. update changes
 * direction by mode: mode 1 flips it to the opposite (0 and 2, 1 and 3), mode 2 rotates 0, 1, 2, 3
 * and back to 0, and any other mode, including the initial 0, leaves it alone.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class DirectionArrow {
	 /**
	  * Any value other than 1 becomes 1; update only calls this for 1 or 3.
	  */
	 private void toggleHorizontal()
    	    {
             if(direction == 1)
                    {
                     direction = 3;
                     }
              else
                    {
                      direction = 1;
                      }
    	    }

        public void draw(Graphics g)
    {
        g.drawImage(images[direction], x, y, 3);
    }

    public void update()
    {
        if(mode == 1)
        {
            if(direction == 0 || direction == 2)
                toggleVertical();
            else
            if(direction == 1 || direction == 3)
                toggleHorizontal();
        } else
        if(mode == 2)
            rotate();
    }

    private void toggleVertical()
    {
        if(direction == 0)
            direction = 2;
        else
            direction = 0;
    }

    private void rotate()
    {
        // Wraps after 3, so the index always stays valid for images.
        direction++;
        if(direction > 3)
            direction = 0;
    }

    

    public Image images[];
    public int mode;
    public int x;
    public int y;
    public int direction;

    public DirectionArrow(int x, int y, int direction)
    {
        images = new Image[4];
        mode = 0;
        this.x = x;
        this.y = y;
        this.direction = direction;
        
        try
        {
            images[0] = Image.createImage("/UST.png");
            images[1] = Image.createImage("/RST.png");
            images[2] = Image.createImage("/DST.png");
            images[3] = Image.createImage("/LST.png");
        }
        catch(Exception exception) { }
    }

}
