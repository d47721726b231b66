// Stand-in for the NetEase IM SDK (not served): a team; getMembers is the live member list
// (the creator first).
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;

import java.util.ArrayList;
import java.util.List;

public class Team {
    private final String id;
    private final String name;
    private final TeamTypeEnum type;
    private final int memberLimit;
    private final List<String> members = new ArrayList<>();

    public Team(String id, String name, TeamTypeEnum type, int memberLimit) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.memberLimit = memberLimit;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public TeamTypeEnum getType() {
        return type;
    }

    public int getMemberLimit() {
        return memberLimit;
    }

    public List<String> getMembers() {
        return members;
    }
}
