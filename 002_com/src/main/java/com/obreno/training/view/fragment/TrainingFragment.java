/*
 * Shows one single-choice training question from a Training object, its zero-based position and
 * the question count passed as arguments. initView reads these and calls setData, which adds a row
 * for each non-empty choice. The first tap records the chosen key, timing and correctness into the
 * Training, colors the correct and wrong rows and shows the analysis. On a correct answer it asks
 * the hosting TrainingActivity to move on. On the last question, once the activity reports the
 * training complete, a submit button uploads the activity's data through TrainingPresenter, whose
 * success callback closes the activity.
 */
package com.obreno.training.view.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.obreno.salesman.base.http.RetrofitFormNetwork;
import com.obreno.salesman.base.ui.activity.BaseActivity;
import com.obreno.salesman.base.utils.DataSave;
import com.obreno.salesman.base.utils.U;
import com.obreno.training.R;
import com.obreno.training.Training;
import com.obreno.training.http.TrainingInterface;
import com.obreno.training.http.TrainingPresenter;
import com.obreno.training.view.activity.TrainingActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

public class TrainingFragment extends BaseFragment implements TrainingInterface {
    /**
     * Letters shown on each option row and as the correct answer in the analysis, indexed by row
     * position; with at most four rows, only the first four are reached.
     */
    public static final String[] CHOICE_ANSWER = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L"};
    /**
     * Answer keys as stored on Training; getRightAnswer maps a key to its index here, e.g.
     * "chooseC" to 2.
     */
    public static final String[] RIGHT_ANSWER = new String[]{"chooseA", "chooseB", "chooseC", "chooseD"};
    private TextView training_title, questions_num, question_title, answer, answer_parse, questions_max, training_tips;
    private int position;
    private int max;
    private RadioGroup radioGroup;
    private LinearLayout quetion_analysis, rl_head, analysis;
    private Training training;
    private TrainingPresenter presenter;
    private TextView question_stem;
    private LinearLayout btn_submit;//提交训练

    /**
     * Stays zero until setStartTrainingTime is called; getSecond measures elapsed time from it.
     */
    private long startTrainingTime;




    public static TrainingFragment newInstance(int questionId, int max, Training training) {
        TrainingFragment fragment = new TrainingFragment();
        Bundle b = new Bundle();
        // initView reads these values back under the same keys.
        b.putInt("position", questionId);
        b.putInt("max", max);
        b.putSerializable("data", training);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set here so BaseFragment.onCreateView inflates this layout and then calls initView.
        setContentView(R.layout.training_signchoose_layout);
        presenter = new TrainingPresenter(this, this);
    }

    @Override
    public void initView() {
        questions_num = (TextView) findViewById(R.id.questions_num);
        questions_max = (TextView) findViewById(R.id.tv_max);
        question_title = (TextView) findViewById(R.id.question_title);
        answer = (TextView) findViewById(R.id.answer);
        answer_parse = (TextView) findViewById(R.id.answer_parse);
        radioGroup = (RadioGroup) findViewById(R.id.quetion_choice_group);
        quetion_analysis = (LinearLayout) findViewById(R.id.quetion_analysis);
        question_stem = (TextView) findViewById(R.id.question_stem);
        rl_head = (LinearLayout) findViewById(R.id.rl_head);
        btn_submit = (LinearLayout) findViewById(R.id.btn_submit);
        training_tips = (TextView) findViewById(R.id.training_tips);
        training_title = (TextView) findViewById(R.id.training_title);
        analysis = (LinearLayout) findViewById(R.id.analysis);
        // Arguments are read here, so the fragment must be created through newInstance or these
        // calls fail.
        position = getArguments().getInt("position");
        max = getArguments().getInt("max");
        training = (Training) getArguments().getSerializable("data");
        questions_max.setText("/" + max);
        setData(position, training);//试卷内容

        // throttleFirst passes only the first click in any two-second window, so rapid taps
        // trigger one upload; the hosting activity must be a TrainingActivity because it builds
        // the upload data.
        RxView.clicks(btn_submit)
                .throttleFirst(2000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(v -> {
                    RetrofitFormNetwork.showLoading();
                    presenter.uploadTraining(((TrainingActivity) getActivity()).buildUploadData());
                });
    }


    /**
     * 获取训练信息
     */
    public Training getTraining() {
        return training;
    }

    /**
     * 启动训练时间
     */
    public void setStartTrainingTime(long ms) {
        // Only the first nonzero start time is kept, so elapsed time counts from the first start.
        if (startTrainingTime != 0) return;
        this.startTrainingTime = ms;
    }

    /**
     * 显示训练提交按钮
     */
    public void showSubmitButton() {
        // Position is zero-based, so the last question is max - 1; e.g. with max 10, only position
        // 9 can show the button.
        if ((position == max - 1) && ((TrainingActivity) getActivity()).checkTrainingSuccess()) {
            btn_submit.setVisibility(View.VISIBLE);
        }
    }


    boolean isFirst = true;

    public void setData(final int position, final Training training) {
        if (position == 0 && isFirst) {
            training_tips.setVisibility(View.VISIBLE);
        }
        final Training data = training;

        training.setQuestionId(position);
        final String content = data.getExamTitle();
        // Displayed numbers are one-based: position 0 shows as 1.
        questions_num.setText(position + 1 + "");
        question_title.setText((position + 1) + ". " + content.trim());
        question_stem.setText(data.getExamType().trim());
        // Only non-empty choices are collected, in A-to-D order, and saved back on the Training as
        // metas; option rows and their index pos follow this list.
        ArrayList<String> metas = new ArrayList<>();
        if (!TextUtils.isEmpty(data.getChooseA())) {
            metas.add(data.getChooseA());
        }
        if (!TextUtils.isEmpty(data.getChooseB())) {
            metas.add(data.getChooseB());
        }
        if (!TextUtils.isEmpty(data.getChooseC())) {
            metas.add(data.getChooseC());
        }
        if (!TextUtils.isEmpty(data.getChooseD())) {
            metas.add(data.getChooseD());
        }
        data.setMetas(metas);
        if (metas.size() > 0) {
            for (int i = 0; i < metas.size(); i++) {
                final String content1 = metas.get(i);
                if (!TextUtils.isEmpty(content1)) {
                    // Copied to a final local so each listener captures its own row index.
                    final int pos = i;
                    View view = initRadioButton(content1, i);

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.topMargin = 30;
                    params.rightMargin = 20;
                    params.leftMargin = 20;
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // click is one flag for the whole fragment, so only the first tap on
                            // any option is recorded and later taps do nothing.
                            if (click) {
                                return;
                            }
                            click = true;
                            // Stores the key at the row index, e.g. the third row stores
                            // "chooseC".
                            data.setChooseAnswer(RIGHT_ANSWER[pos]);
                            data.setChooseAnswerId(pos);
                            data.setCorrectAnswer(data.getAnswer());
                            data.setAnswerTime(U.date());
                            // Elapsed whole seconds since the start time; zero is stored as 1, so
                            // each answer records at least one second.
                            if (getSecond() > 0) {
                                data.setUseSecond(getSecond());
                            } else {
                                data.setUseSecond(1);
                            }
                            // Compares the tapped text with the choice text at the correct
                            // answer's index.
                            if (checkData(content1, data)) {
                                data.setIsCorrect(1);
                                change1(position, true, data);
                            } else {
                                data.setIsCorrect(0);
                                change1(position, false, data);

                            }
                            showSubmitButton();
                        }
                    });
                    // Rows are added only while the group holds fewer than four children, so it
                    // never exceeds four options.
                    if (radioGroup.getChildCount() < 4) {
                        radioGroup.addView(view, params);
                    }
                }
            }
        }

    }

    /**
     * 获取训练时间
     */
    private int getSecond() {
        // The division on int truncates to whole seconds, e.g. 2500 ms gives 2, and abs keeps the
        // result non-negative.
        return Math.abs((int) (System.currentTimeMillis() - startTrainingTime) / 1000);
    }

    boolean click = false;

    private View initRadioButton(String content, int pos) {
        View view = LayoutInflater.from(context).inflate(R.layout.training_check_layout, null);
        TextView tv_meta_num = (TextView) view.findViewById(R.id.tv_meta_num);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        tv_content.setText(content.trim());
        tv_meta_num.setText(CHOICE_ANSWER[pos]);
        return view;
    }

    private boolean checkData(String content, Training data) {
        List<String> metas = data.getMetas();
        // Maps the answer key to an index into metas and compares by text, so two options with
        // equal text would both count as correct.
        String trueAnswer = metas.get(getRightAnswer(data.getAnswer()));
        if (content.equals(trueAnswer)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取正确答案
     */
    private int getRightAnswer(String answer) {
        // A key that matches no entry falls back to index 0, the first option.
        for (int i = 0; i < RIGHT_ANSWER.length; i++) {
            if (answer.equals(RIGHT_ANSWER[i])) {
                return i;
            }
        }
        return 0;
    }

    /**
     * 改变结果显示
     */
    private void change1(int i, boolean flag, Training data) {
        //正确答案
        View viewRight = radioGroup.getChildAt(findSuccessIndex(data));
        // The correct row turns green and a right mark replaces its letter.
        viewRight.setBackgroundResource(R.drawable.bg_cb_checked_green);
        TextView tv_meta_num = (TextView) viewRight.findViewById(R.id.tv_meta_num);
        tv_meta_num.setText("");
        tv_meta_num.setBackgroundResource(R.drawable.right);
        TextView tv_content = (TextView) viewRight.findViewById(R.id.tv_content);
        tv_content.setTextColor(Color.parseColor("#02CA93"));


        // Only a wrong answer also marks the tapped row red and recolors the header.
        if (!flag) {
            View wrong = radioGroup.getChildAt(getWrongIndex(data));
            wrong.setBackgroundResource(R.drawable.bg_cb_checked_red);
            TextView tv_meta_num1 = (TextView) wrong.findViewById(R.id.tv_meta_num);
            tv_meta_num1.setText("");
            tv_meta_num1.setBackgroundResource(R.drawable.wrong);
            TextView tv_content1 = (TextView) wrong.findViewById(R.id.tv_content);
            tv_content1.setTextColor(Color.parseColor("#FF3D47"));
            rl_head.setBackgroundColor(Color.parseColor("#FDEFEF"));
            questions_num.setTextColor(Color.parseColor("#F6444A"));
            training_title.setTextColor(Color.parseColor("#F6444A"));
        }
        //解析
        answerAnalysis(findSuccessIndex(data), data);
        // Only a correct answer advances automatically; after a wrong one the user stays to read
        // the analysis.
        if (flag) {
            //实现自动滑动
            ((TrainingActivity) getActivity()).next();
        }
    }

    public void trainingTipsGone() {
        // training_tips is null until initView runs.
        if (training_tips != null) {
            training_tips.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the first metas index holding the correct choice's text, which differs from the
     * mapped index only when texts repeat.
     */
    private int findSuccessIndex(Training data) {
        List<String> list = data.getMetas();
        String s = list.get(getRightAnswer(data.getAnswer()));
        for (int i = 0; i < list.size(); i++) {
            if (s.equals(list.get(i))) {
                return i;
            }
        }
        return 0;
    }

    private int getWrongIndex(Training data) {
        List<String> list = data.getMetas();
        // Same search, using the chosen key to find the row the user tapped.
        String s = list.get(getRightAnswer(data.getChooseAnswer()));
        for (int i = 0; i < list.size(); i++) {
            if (s.equals(list.get(i))) {
                return i;
            }
        }
        return 0;
    }

    /**
     * 答案解析
     */
    private void answerAnalysis(int i, Training data) {
        // The panel always shows the correct letter; the explanation section appears only when
        // analysis text is non-empty.
        quetion_analysis.setVisibility(View.VISIBLE);
        answer.setText(CHOICE_ANSWER[i]);
        if (!TextUtils.isEmpty(data.getAnalysis())) {
            analysis.setVisibility(View.VISIBLE);
            answer_parse.setText(data.getAnalysis().trim());
        }
    }


    @Override
    public void requestDataError(Throwable throwable) {
        // Hides the loading indicator shown on submit and passes the error to the activity only
        // when it is a BaseActivity.
        RetrofitFormNetwork.dismissLoading();
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).requestDataError(throwable);
        }
    }

    @Override
    public void uploadTrainingSuccess() {
        RetrofitFormNetwork.dismissLoading();
        // Sets the DataSave flag through setisTrining(true), then returns RESULT_OK to the caller
        // and closes the activity.
        DataSave data = new DataSave(getContext());
        data.setisTrining(true);
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }
}
