/*
 * Stand-in for the Easemob customer-service SDK (com.hyphenate, kefu), written from the app's calls.
 * No chat service is reachable from this build: sign-in always fails with a message, nobody is
 * signed in, and no messages arrive.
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
