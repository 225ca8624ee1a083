/*
 * Plain string holder for a rule's id, name and description; RatePlanView uses it both for single
 * rules, such as cancel or prepay, and for rule lists.
 */
package com.cynerix.android.model.hotel;

public class RuleView {
    /**
     * All three stay null until set, since only the implicit default constructor exists.
     */
    private String RuleId;
    private String RuleName;
    private String Desc;

    public String getDesc() {
        return Desc;
    }

    public String getRuleId() {
        return RuleId;
    }

    public String getRuleName() {
        return RuleName;
    }

    public void setDesc(String desc) {
        Desc = desc;
    }

    public void setRuleId(String ruleId) {
        RuleId = ruleId;
    }

    public void setRuleName(String ruleName) {
        RuleName = ruleName;
    }

}
