/*
 * Robolectric test of LRecyclerView wrapping a plain adapter. The adapter is set first and the
 * header is added afterwards, then the list is measured and laid out by hand at 1000 by 1000
 * pixels. The adapter the list reports counts the header as one more item and lays it out first,
 * while the click listener gets the index into the data list. After the first data item is removed
 * and the change is notified, the positions are checked again to show the header offset still
 * holds.
 */
package com.briretra.safe.views.recycleview;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A header added after the adapter comes first; clicks report the position in the data, without the header. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LRecyclerViewTest {

    @Test
    public void headerShiftsItemsAndClicksGiveDataPositions() {
        Application context = RuntimeEnvironment.getApplication();
        LRecyclerView list = new LRecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        List<String> data = new ArrayList<>(Arrays.asList("a", "b", "c"));
        // Rows are bound from the mutable data list, so removing an element and notifying the
        // adapter changes what the list shows.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract;
                // each row is a bare TextView, so the test can read its text.
                return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(data.get(position));
            }

            @Override
            public int getItemCount() {
                return data.size();
            }
        };
        list.setAdapter(adapter);
        TextView header = new TextView(context);
        list.addHeaderView(header);
        // A one-element array lets the lambda store the clicked position, since a captured local
        // variable must be effectively final.
        int[] clicked = {-1};
        list.setOnItemClickListener((view, position) -> clicked[0] = position);
        layout(list);

        // 3 data items plus 1 header give 4.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals(header, list.getChildAt(0));
        // Child 2 is the second data row, "b". Its click reports data position 1, not adapter
        // position 2.
        assertEquals("b", ((TextView) list.getChildAt(2)).getText().toString());
        list.getChildAt(2).performClick();
        assertEquals(1, clicked[0]);

        data.remove(0);
        adapter.notifyItemRemoved(0);
        layout(list);
        // After "a" is removed, "b" is child 1 and data position 0.
        assertEquals("b", ((TextView) list.getChildAt(1)).getText().toString());
        list.getChildAt(1).performClick();
        assertEquals(0, clicked[0]);
    }

    /**
     * The list is never attached to a window, so nothing else measures or lays it out; without
     * this call it has no children to read or click.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1000, 1000);
    }
}
