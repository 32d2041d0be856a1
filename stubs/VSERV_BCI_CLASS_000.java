/**
 * Stand-in for the ad wrapper that the MIDlet calls at its start and end. The ad service is not
 * rebuilt here: no ad is shown, and each call goes straight on to what the MIDlet does next.
 */
public class VSERV_BCI_CLASS_000
{
	private GameMidlet midlet;

	public VSERV_BCI_CLASS_000(GameMidlet midlet)
	{
		this.midlet = midlet;
	}

	public void showAtStart()
	{
		midlet.VSERV_BCI_orgApp_Start_000();
		try
		{
			midlet.VSERV_BCI_orgApp_Start_001();
		}
		catch(Exception e)
		{
			System.out.println("Start failed " + e);
		}
	}

	public void showAtEnd()
	{
		midlet.notifyDestroyed();
	}
}
