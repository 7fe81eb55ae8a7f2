package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import sky.com.R;

/**
 * Fills a sport's poster grid with one cell per tournament. Each cell has id 3000 and the
 * tournament id as tag, which is what the adapter's rowClickListener reads for a tournament click.
 */
public final class SportGridRunnable implements Runnable {
    public final SportsMenuAdapter adapter;
    public final ViewGroup grid;
    public final List<Tournament> tournaments;

    public SportGridRunnable(SportsMenuAdapter adapter, ViewGroup grid, List<Tournament> tournaments) {
        this.adapter = adapter;
        this.grid = grid;
        this.tournaments = tournaments;
    }

    @Override
    public final void run() {
        grid.removeAllViews();
        for (Tournament tournament : tournaments) {
            View cell = adapter.inflater.inflate(R.layout.sports_cell, grid, false);
            cell.setId(3000);
            cell.setTag(tournament.id);
            cell.setOnClickListener(adapter.rowClickListener);
            ((TextView) cell.findViewById(R.id.title)).setText(tournament.name);
            grid.addView(cell);
        }
    }
}
