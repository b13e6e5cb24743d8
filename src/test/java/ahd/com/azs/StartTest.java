package ahd.com.azs;

import android.widget.RadioGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    @Test
    public void agreeLeadsToTheWarehouseAndTheTabsSwitch() throws Exception {
        MainActivity main = AppFlow.launchMain().get();
        RadioGroup tabs = main.findViewById(R.id.main_tab_group);
        assertEquals(R.id.main_tab_warehouse, tabs.getCheckedRadioButtonId());
        AppFlow.screenshot(main, "warehouse");
        for (int i : new int[]{0, 1, 3, 4}) {
            AppFlow.tab(main, i);
            assertEquals(i, main.tabAdapter.getCurrentPosition());
        }
        AppFlow.screenshot(main, "mine");
    }
}
