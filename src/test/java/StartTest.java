import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest {
    @Test
    public void splashHandsOverToTheMainMenu() throws Exception {
        GameMidlet midlet = Host.start();
        assertTrue(Host.waitFor(midlet.menuScreen));
    }
}
