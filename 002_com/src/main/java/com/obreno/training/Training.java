package com.obreno.training;

import java.io.Serializable;
import java.util.List;

/**
 * One training question and the trainee's answer to it: the question (title, type, options A to
 * D, the keyed answer "chooseA".."chooseD" and its analysis), and what was answered (option key and
 * position, time, seconds used, whether correct), which is uploaded with the training.
 */
public class Training implements Serializable {
    private int questionId;
    private String examTitle;
    private String examType;
    private String chooseA;
    private String chooseB;
    private String chooseC;
    private String chooseD;
    private String answer;
    private String analysis;
    private List<String> metas;
    private String chooseAnswer;
    private int chooseAnswerId;
    private String correctAnswer;
    private String answerTime;
    private int useSecond;
    private int isCorrect;

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public String getExamTitle() {
        return examTitle;
    }

    public String getExamType() {
        return examType;
    }

    public String getChooseA() {
        return chooseA;
    }

    public String getChooseB() {
        return chooseB;
    }

    public String getChooseC() {
        return chooseC;
    }

    public String getChooseD() {
        return chooseD;
    }

    public String getAnswer() {
        return answer;
    }

    public String getAnalysis() {
        return analysis;
    }

    public List<String> getMetas() {
        return metas;
    }

    public void setMetas(List<String> metas) {
        this.metas = metas;
    }

    public String getChooseAnswer() {
        return chooseAnswer;
    }

    public void setChooseAnswer(String chooseAnswer) {
        this.chooseAnswer = chooseAnswer;
    }

    public void setChooseAnswerId(int chooseAnswerId) {
        this.chooseAnswerId = chooseAnswerId;
    }

    public void setCorrectAnswer(String correctAnswer) {
        this.correctAnswer = correctAnswer;
    }

    public void setAnswerTime(String answerTime) {
        this.answerTime = answerTime;
    }

    public void setUseSecond(int useSecond) {
        this.useSecond = useSecond;
    }

    public void setIsCorrect(int isCorrect) {
        this.isCorrect = isCorrect;
    }
}
