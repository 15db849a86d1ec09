/*
 * Exercises the new-car search screen started with no extras. While text is typed, the live result
 * list replaces the history; a pick finishes the screen with the vehicle's name and id, and the
 * keyboard's action key accepts an exact name only once results have arrived. The history persists
 * across launches and is cleared through a confirm dialog. Each route back has its own result
 * code: a tapped live result returns RESULT_OK, a history tap returns 4 and the action key returns
 * 3.
 */
package cn.dalritix.cbnewcar.newcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.dalritix.cbnewcar.AppTestBase;
import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.mvp.presenter.SearchCarActivityPresenter;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The new-car search as the list tab opens it (no extras): live results, history, clearing it.
 */
public class SearchTest extends AppTestBase {

    private static RecyclerView list(Activity search, int id) {
        return search.findViewById(id);
    }

    private static String rowText(RecyclerView list, int i) {
        // Each result and history row is a bare TextView.
        return ((TextView) list.getChildAt(i)).getText().toString();
    }

    private static void type(SearchCarActivityPresenter search, String text) {
        ((EditText) search.findViewById(R.id.et_search)).setText(text);
    }

    @Test
    public void liveResultsPickOneAndItIsKeptInHistory() {
        SearchCarActivityPresenter search = start(SearchCarActivityPresenter.class);
        // Delete with no history only shows a toast; no dialog opens.
        click(search, R.id.img_delete);
        assertEquals("暂无历史记录", ShadowToast.getTextOfLatestToast());

        type(search, "S5");
        RecyclerView results = list(search, R.id.rv_getsearchdata);
        // Two matches arrive; the result list shows and the history list hides while the box holds
        // text.
        waitUntil(() -> results.getChildCount() == 2);
        assertEquals(View.VISIBLE, results.getVisibility());
        assertEquals(View.GONE, list(search, R.id.rv_historydata).getVisibility());
        assertEquals("星驰S52023款 1.5T 自动豪华型", rowText(results, 0));
        assertEquals("星驰S52024款 1.5T 自动尊贵型", rowText(results, 1));

        // A query with no match hides the results and brings the history back.
        type(search, "S5 none");
        waitUntil(() -> results.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, list(search, R.id.rv_historydata).getVisibility());

        type(search, "S5");
        waitUntil(() -> results.getChildCount() == 2);
        results.getChildAt(1).performClick();
        // A tap finishes the search with the vehicle's name and id as extras.
        assertTrue(search.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        assertEquals("星驰S52024款 1.5T 自动尊贵型", shadowOf(search).getResultIntent().getStringExtra("vehicle"));
        assertEquals("121", shadowOf(search).getResultIntent().getStringExtra("vehicleId"));

        // the next search shows it as history; a tap returns it
        SearchCarActivityPresenter next = start(SearchCarActivityPresenter.class);
        // The history of a fresh launch holds only the vehicle picked above.
        RecyclerView history = list(next, R.id.rv_historydata);
        assertEquals(1, history.getChildCount());
        assertEquals("星驰S52024款 1.5T 自动尊贵型", rowText(history, 0));
        history.getChildAt(0).performClick();
        // A history tap answers with result code 4, not RESULT_OK.
        assertEquals(4, shadowOf(next).getResultCode());
        assertEquals("121", shadowOf(next).getResultIntent().getStringExtra("vehicleId"));
    }

    @Test
    public void doneTakesAnExactNameAndHistoryClearsAfterTheConfirm() {
        SearchCarActivityPresenter search = start(SearchCarActivityPresenter.class);
        EditText box = search.findViewById(R.id.et_search);
        box.onEditorAction(box.getImeOptions()); // the keyboard's key on the empty field
        assertEquals("数据不能为空", ShadowToast.getTextOfLatestToast());
        type(search, "2024款 纯电 长续航版");
        box.onEditorAction(box.getImeOptions()); // before the first answer: the screen stays
        assertFalse(search.isFinishing());
        // One exact match arrives; only now does the action key finish the screen.
        waitUntil(() -> list(search, R.id.rv_getsearchdata).getChildCount() == 1);
        box.onEditorAction(box.getImeOptions());
        assertTrue(search.isFinishing());
        // The keyboard route returns code 3 with the matched id.
        assertEquals(3, shadowOf(search).getResultCode());
        assertEquals("108", shadowOf(search).getResultIntent().getStringExtra("vehicleId"));

        SearchCarActivityPresenter next = start(SearchCarActivityPresenter.class);
        RecyclerView history = list(next, R.id.rv_historydata);
        assertEquals(1, history.getChildCount());
        // With history present, delete asks first, and only the positive button clears the
        // history.
        click(next, R.id.img_delete);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("已删除");

        // typing and clearing the box brings the history section back, now empty
        type(next, "Q");
        // Waits for live results so that clearing the box below is a real change back to the empty
        // state.
        waitUntil(() -> list(next, R.id.rv_getsearchdata).getChildCount() > 0);
        click(next, R.id.iv_search_clear);
        // Clearing empties the box, which shows the history list again, now with no rows.
        assertEquals(View.VISIBLE, history.getVisibility());
        assertEquals(0, history.getChildCount());

        failsWithOneMessage(() -> type(next, "Q5"));
    }
}
