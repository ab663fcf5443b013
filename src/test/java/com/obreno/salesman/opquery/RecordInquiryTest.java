package com.obreno.salesman.opquery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.obreno.salesman.HostRunner;
import com.obreno.salesman.opquery.freight.model.ProblemExpressModel;
import com.obreno.salesman.opquery.freight.presenter.RecordInquiryInterface;
import com.obreno.salesman.opquery.freight.presenter.RecordInquiryPresenter;
import com.obreno.salesman.opquery.freight.view.Adapter.RecordInquiryAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** Problem-express record inquiry: a waybill's records, from the problem pieces the server stored, as the rows show them. */
@RunWith(HostRunner.class)
public class RecordInquiryTest {

    /** What the presenter reports: the records, or "none". */
    private final List<Object> answers = new ArrayList<>();

    @Test
    public void recordsOfProblemPiecesShowTheirDates() throws Exception {
        Activity home = QuerySteps.home();
        QuerySteps.problemPiece("JT9100000000001", "外包装破损");
        QuerySteps.problemPiece("JT9100000000002", "内件破损");
        RecordInquiryPresenter presenter = new RecordInquiryPresenter(home, new RecordInquiryInterface() {
            @Override
            public void onProblemExpressSuccess(List<ProblemExpressModel> list) {
                answers.add(list);
            }

            @Override
            public void onProblemExpressNotExit() {
                answers.add("none");
            }

            @Override
            public void requestDataError(Throwable throwable) {
                answers.add(throwable);
            }
        });

        String today = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
        Calendar later = Calendar.getInstance();
        later.add(Calendar.DAY_OF_MONTH, 30);
        String deadline = new SimpleDateFormat("yyyy-MM-dd").format(later.getTime());

        List<String> rows = rows(home, ask(presenter, "JT9100000000001"));
        String last = rows.get(rows.size() - 1);
        assertEquals("备案状态：未审核|备案类型：外包装破损|归档日期：" + today + "|截止日期：" + deadline + "|长宽高：1", last);
        rows = rows(home, ask(presenter, "JT9100000000002"));
        assertTrue(rows.toString(), rows.get(rows.size() - 1).startsWith("备案状态：未审核|备案类型：内件破损|归档日期：" + today + "|"));

        // a waybill without a problem piece: no record
        presenter.getProblemExpressData("JT9100000000009", answers::add);
        assertTrue(QuerySteps.await(() -> !answers.isEmpty()));
        assertEquals("none", answers.remove(0));
    }

    @SuppressWarnings("unchecked")
    private List<ProblemExpressModel> ask(RecordInquiryPresenter presenter, String waybill) {
        presenter.getProblemExpressData(waybill, answers::add);
        assertTrue(QuerySteps.await(() -> !answers.isEmpty()));
        Object answer = answers.remove(0);
        assertTrue(String.valueOf(answer), answer instanceof List);
        return (List<ProblemExpressModel>) answer;
    }

    /** The records in rows of the adapter. */
    private static List<String> rows(Activity host, List<ProblemExpressModel> records) {
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(new RecordInquiryAdapter(host, records));
        return QuerySteps.rows(list);
    }
}
