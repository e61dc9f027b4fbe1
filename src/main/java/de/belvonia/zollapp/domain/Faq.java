/*
 * Holds one question-and-answer pair as a row of the FAQ table, keyed by id; FaqDao maps the three
 * fields to columns in the order id, question, answer.
 */
package de.belvonia.zollapp.domain;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A question with its answer, read by Gson from assets/json.
 */
@Entity
public class Faq {

    @Id
    private Long id;
    /**
     * The empty defaults hold only for the no-argument constructor; the other constructor stores
     * whatever it is given, including null.
     */
    private String question = "";
    private String answer = "";

    public Faq(Long id, String question, String answer) {
        this.id = id;
        this.question = question;
        this.answer = answer;
    }

    public Faq() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getQuestion() {
        return this.question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return this.answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
