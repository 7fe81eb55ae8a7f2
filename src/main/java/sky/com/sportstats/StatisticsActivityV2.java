/*
 * Same screen as its parent, but after the parent sets its titles they are replaced by the
 * "league" extra and an empty second title.
 */
package sky.com.sportstats;

import android.os.Bundle;

public class StatisticsActivityV2 extends  StatisticsActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String section = getIntent().getStringExtra("league");
        setTitles (section, "");
    }
}
