package com.obreno.salesman.opquery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obreno.salesman.AppDriver;
import com.obreno.salesman.HostRunner;
import com.obreno.salesman.R;
import com.obreno.training.view.activity.TrainingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The training quiz from the home grid: questions drawn by the server, answered in turn, answers uploaded. */
@RunWith(HostRunner.class)
public class TrainingTest {

    /** The seed's questions: title, and the text of its right option. */
    private static final Map<String, String> RIGHT = new HashMap<>();

    static {
        RIGHT.put("快件到达网点后应先做哪种扫描？", "到件扫描");
        RIGHT.put("扫描到拦截件时应如何处理？", "按提示操作，不得继续派送");
        RIGHT.put("以下哪种物品禁止收寄？", "管制刀具");
        RIGHT.put("有未上传的离线记录时应怎么做？", "及时上传");
    }

    @Test
    public void theQuizRunsOnTheServersQuestionsAndItsAnswersReachTheServer() {
        Activity home = QuerySteps.home();
        int before = HostRunner.SERVER.stored("trainingAnswer").size();
        Activity training = AppDriver.openModule(home, "培训");
        assertTrue(String.valueOf(training), training instanceof TrainingActivity);
        ViewPager pager = QuerySteps.find(training.getWindow().getDecorView(), ViewPager.class);
        assertEquals(3, pager.getAdapter().getCount());

        // a wrong answer stays on its page and shows the right one
        List<String> titles = new ArrayList<>();
        View page = page(pager, 0);
        titles.add(answer(page, false));
        assertEquals(0, pager.getCurrentItem());
        assertEquals(View.VISIBLE, page.findViewById(R.id.quetion_analysis).getVisibility());
        // the trainee swipes on; right answers move on by themselves
        pager.setCurrentItem(1);
        AppDriver.settle();
        titles.add(answer(page(pager, 1), true));
        assertEquals(2, pager.getCurrentItem());
        page = page(pager, 2);
        titles.add(answer(page, true));
        assertEquals(3, new java.util.HashSet<>(titles).size());

        page.findViewById(R.id.btn_submit).performClick();
        AppDriver.settle();
        assertTrue(training.isFinishing());
        List<String> stored = HostRunner.SERVER.stored("trainingAnswer");
        assertEquals(before + 3, stored.size());
        for (int i = 0; i < 3; i++) {
            JsonObject row = new JsonParser().parse(stored.get(before + i)).getAsJsonObject();
            assertEquals(titles.get(i), row.get("examTitle").getAsString());
            assertEquals(i == 0 ? 0 : 1, row.get("isCorrect").getAsInt());
        }
    }

    /** The view of the quiz's page at that position. */
    private static View page(ViewPager pager, int position) {
        QuerySteps.layout(pager);
        return ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView();
    }

    /** Taps the right or a wrong option of the page's question, which is one of the seed's; returns its title. */
    private static String answer(View page, boolean right) {
        String title = QuerySteps.texts(page.findViewById(R.id.question_title)).replaceFirst("^\\d+\\. ", "");
        assertTrue(title, RIGHT.containsKey(title));
        ViewGroup options = page.findViewById(R.id.quetion_choice_group);
        for (int i = 0; i < options.getChildCount(); i++) {
            View option = options.getChildAt(i);
            if (RIGHT.get(title).equals(QuerySteps.texts(option.findViewById(R.id.tv_content))) == right) {
                option.performClick();
                AppDriver.settle();
                return title;
            }
        }
        throw new IllegalStateException("no option for " + title);
    }
}
