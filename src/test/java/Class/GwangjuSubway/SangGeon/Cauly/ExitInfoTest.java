/*
 * Checks that ExitInfo splits an exit label from its comma-separated places, one place a line, and
 * that BusInfo puts each space-separated route on its own line.
 */
package Class.GwangjuSubway.SangGeon.Cauly;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ExitInfoTest {

    @Test
    public void exitsSplitIntoLabelAndPlacesAndBusRoutesOneALine() {
        ExitInfo one = new ExitInfo("2번출구 시청,공원");
        assertEquals("2번출구", one.getNumber());
        assertEquals("시청\n공원", one.getPlace());
        ExitInfo two = new ExitInfo("12번출구 시청,공원");
        assertEquals("12번출구", two.getNumber());
        assertEquals("시청\n공원", two.getPlace());

        assertEquals("1\n2\n518", new BusInfo("1", "시청", "1 2 518").getBus());
    }
}
