package com.obreno.training.view.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.obreno.salesman.base.ui.activity.BaseActivity;
import com.obreno.training.Training;
import com.obreno.training.view.fragment.TrainingFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The training: one page per question (extra "data", an ArrayList of Training), answered in turn.
 * A correct answer moves on to the next page; once every question is answered the last page offers
 * the upload, after which the page returns RESULT_OK.
 */
public class TrainingActivity extends BaseActivity {
    public static final String EXTRA_DATA = "data";

    private final List<TrainingFragment> fragments = new ArrayList<>();
    private ViewPager viewPager;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("培训");
        List<Training> trainings = (List<Training>) getIntent().getSerializableExtra(EXTRA_DATA);
        if (trainings == null) {
            trainings = new ArrayList<>();
        }
        for (int i = 0; i < trainings.size(); i++) {
            fragments.add(TrainingFragment.newInstance(i, trainings.size(), trainings.get(i)));
        }

        viewPager = new ViewPager(this);
        viewPager.setId(View.generateViewId());
        setContentView(viewPager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The tip of the first question goes once the trainee leaves it; the time of each
                // question counts from its first showing.
                if (position > 0) {
                    fragments.get(0).trainingTipsGone();
                }
                fragments.get(position).setStartTrainingTime(System.currentTimeMillis());
            }
        });
        if (!fragments.isEmpty()) {
            fragments.get(0).setStartTrainingTime(System.currentTimeMillis());
        }
    }

    /**
     * Moves to the next question; stays on the last one.
     */
    public void next() {
        int next = viewPager.getCurrentItem() + 1;
        if (next < fragments.size()) {
            viewPager.setCurrentItem(next, true);
        }
    }

    /**
     * True once every question has an answer.
     */
    public boolean checkTrainingSuccess() {
        for (TrainingFragment fragment : fragments) {
            Training training = fragment.getTraining();
            if (training == null || TextUtils.isEmpty(training.getChooseAnswer())) {
                return false;
            }
        }
        return true;
    }

    /**
     * The answered questions, in order, for the upload.
     */
    public List<Training> buildUploadData() {
        List<Training> answers = new ArrayList<>();
        for (TrainingFragment fragment : fragments) {
            if (fragment.getTraining() != null) {
                answers.add(fragment.getTraining());
            }
        }
        return answers;
    }
}
