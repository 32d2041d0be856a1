/*
 * MIDlet that creates the sound manager, splash screen, game canvas and menu canvas, and switches
 * the display between them. startApp passes control to VSERV_BCI_CLASS_000 through showAtStart.
 * VSERV_BCI_orgApp_Start_000 must run before VSERV_BCI_orgApp_Start_001, because the latter
 * displays splashScreen, which only the former assigns.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class GameMidlet extends MIDlet
{
	public GameCanvas gameCanvas;
	public MainCanvas menuScreen;
	private SplashCanvas splashScreen;
	public SoundManager soundManager;

	protected void VSERV_BCI_orgApp_Start_001() throws MIDletStateChangeException
	{

		// The splash is shown before the game and menu canvases are built, so it stays visible
		// while they construct.
		Display.getDisplay(this).setCurrent(splashScreen);
		System.out.println("1");
		this.gameCanvas = new GameCanvas(this);
		System.out.println("2");
		this.menuScreen = new MainCanvas(this);
		System.out.println("3");
	}

	protected void destroyApp(boolean unconditional)
	{
	}

	protected void pauseApp()
	{
	}

	/**
	 * Resets the game canvas, clears paused, loads the level chosen on the menu and starts its
	 * timer. It then replaces nameInput with an empty field placed by the four nameBoxBounds
	 * values.
	 */
	public final void startGame()
	{
		Display.getDisplay(this).setCurrent(this.gameCanvas);
		this.gameCanvas.resetLevel();
		this.gameCanvas.paused = 0;
		this.gameCanvas.loadLevel(this.menuScreen.level);
		this.gameCanvas.level = this.menuScreen.level;
		this.gameCanvas.startTimer();
		this.gameCanvas.nameInput
			= new TextInputField(""
							   , this.gameCanvas.nameBoxBounds[0]
							   , this.gameCanvas.nameBoxBounds[1]
							   , this.gameCanvas.nameBoxBounds[2]
							   , this.gameCanvas.nameBoxBounds[3]);
	}

	public final void showMenu()
	{
		Display.getDisplay(this).setCurrent(this.menuScreen);
	}

	public final void quit() {
		// destroyApp is empty in this class, so the remaining exit steps are passed to showAtEnd.
		destroyApp(false);
		new VSERV_BCI_CLASS_000(this).showAtEnd();
}
	public final void openWebsite()
	{
		try
		{
			// Any exception from platformRequest is swallowed, so a failed request leaves no
			// trace.
			platformRequest("http://www.gamesite.example/portal/");
		}
		catch(Exception e)
		{
		}
	}

	public void VSERV_BCI_orgApp_Start_000()
	{
		this.soundManager = new SoundManager(this);
		this.splashScreen = new SplashCanvas(this);
		System.out.println("GameMidlet");
	}

	protected void startApp()
	{
			new VSERV_BCI_CLASS_000(this).showAtStart();
	}
}
