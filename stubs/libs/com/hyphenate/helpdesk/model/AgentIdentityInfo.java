/*
 * Stand-in for the Easemob customer-service SDK (com.hyphenate, kefu), written from the app's calls.
 * No chat service is reachable from this build: it keeps in memory the signed-in account (any
 * non-empty name and password; nothing can check them) and one conversation per service number,
 * holding what the user sends. No agent ever answers.
 */
package com.hyphenate.helpdesk.model;

public class AgentIdentityInfo {
    final String agentName;

    AgentIdentityInfo(String agentName) {
        this.agentName = agentName;
    }

    @Override
    public String toString() {
        return agentName == null ? "" : agentName;
    }
}
