/*
 * Holds one situation row: blue_team, red_team, game_number, kill_match, gold, ban and five kda
 * slots, all as strings. Unlike most data classes here, it has setters as well as getters, so
 * callers can build or patch rows outside parsing.
 */
package com.peldario.lrjc.client.type;

public class TResResultSituationDetailListData extends TResResultBase
{

    protected String blue_team;
    protected String red_team;
    protected String game_number;
    protected String kill_match;
    protected String gold;
    protected String ban;
    /**
     * kda1 to kda5 are separate fields rather than a list, so adding a slot means adding a new
     * field, getter and setter.
     */
    protected String kda1;
    protected String kda2;
    protected String kda3;
    protected String kda4;
    protected String kda5;

    public String getBlueTeam()
    {
        return blue_team;
    }

    public String getRedTeam()
    {
        return red_team;
    }

    public String getGameNumber()
    {
        return game_number;
    }

    public String getKillMatch()
    {
        return kill_match;
    }

    public String getGold()
    {
        return gold;
    }

    public String getBan()
    {
        return ban;
    }

    public String getKda1()
    {
        return kda1;
    }

    public String getKda2()
    {
        return kda2;
    }

    public String getKda3()
    {
        return kda3;
    }

    public String getKda4()
    {
        return kda4;
    }

    public String getKda5()
    {
        return kda5;
    }

    /**
     * Setter names keep the underscore field spelling while getters use camel case, so the two
     * halves of each property are named differently.
     */
    public void setBlue_team(String blue_team)
    {
        this.blue_team = blue_team;
    }

    public void setRed_team(String red_team)
    {
        this.red_team = red_team;
    }

    public void setGame_number(String game_number)
    {
        this.game_number = game_number;
    }

    public void setKill_match(String kill_match)
    {
        this.kill_match = kill_match;
    }

    public void setGold(String gold)
    {
        this.gold = gold;
    }

    public void setBan(String ban)
    {
        this.ban = ban;
    }

    public void setKda1(String kda1)
    {
        this.kda1 = kda1;
    }

    public void setKda2(String kda2)
    {
        this.kda2 = kda2;
    }

    public void setKda3(String kda3)
    {
        this.kda3 = kda3;
    }

    public void setKda4(String kda4)
    {
        this.kda4 = kda4;
    }

    public void setKda5(String kda5)
    {
        this.kda5 = kda5;
    }

}
