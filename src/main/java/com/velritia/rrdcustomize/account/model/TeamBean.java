/*
 * Holds the team's bonus totals and sizes as seven strings with getters and setters and no logic.
 * It is Serializable, so it can be written with Java serialization.
 */
package com.velritia.rrdcustomize.account.model;

import java.io.Serializable;

/**
 * My team's figures (我的战队): bonuses and team sizes, from data.teamfission.
 */
public class TeamBean implements Serializable {

    /**
     * Every figure is text, so any sum or comparison, such as settled plus expected against total,
     * needs parsing first. Nothing here keeps the figures consistent with each other.
     */
    private String total_bonus;
    private String settled_bonus;
    private String expect_bonus;
    private String member_size;
    private String team_total_bonus;
    /**
     * team_size and member_size are separate fields, and no relation between them is enforced.
     */
    private String team_size;
    private String child_team_total_bonus;

    public String getTotal_bonus() {
        return total_bonus;
    }

    public void setTotal_bonus(String total_bonus) {
        this.total_bonus = total_bonus;
    }

    public String getSettled_bonus() {
        return settled_bonus;
    }

    public void setSettled_bonus(String settled_bonus) {
        this.settled_bonus = settled_bonus;
    }

    public String getExpect_bonus() {
        return expect_bonus;
    }

    public void setExpect_bonus(String expect_bonus) {
        this.expect_bonus = expect_bonus;
    }

    public String getMember_size() {
        return member_size;
    }

    public void setMember_size(String member_size) {
        this.member_size = member_size;
    }

    public String getTeam_total_bonus() {
        return team_total_bonus;
    }

    public void setTeam_total_bonus(String team_total_bonus) {
        this.team_total_bonus = team_total_bonus;
    }

    public String getTeam_size() {
        return team_size;
    }

    public void setTeam_size(String team_size) {
        this.team_size = team_size;
    }

    public String getChild_team_total_bonus() {
        return child_team_total_bonus;
    }

    public void setChild_team_total_bonus(String child_team_total_bonus) {
        this.child_team_total_bonus = child_team_total_bonus;
    }
}
