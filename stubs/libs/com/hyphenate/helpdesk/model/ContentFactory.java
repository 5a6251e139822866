/*
 * Stand-in for the Easemob customer-service SDK (com.hyphenate, kefu), written from the app's calls.
 * No chat service is reachable from this build: sign-in always fails with a message, nobody is
 * signed in, and no messages arrive.
 */
package com.hyphenate.helpdesk.model;

public class ContentFactory {

    public static AgentIdentityInfo createAgentIdentityInfo(String agentName) {
        return new AgentIdentityInfo(agentName);
    }

    public static VisitorInfo createVisitorInfo(Object unused) {
        return new VisitorInfo();
    }
}
