// Stand-in for AgentWeb (com.just.agentweb): supei uses it as a type only.
package com.just.agentweb;

/**
 * This stub is empty, unlike AgentWeb, which is built through AgentWeb.with(...).
 */
public class AgentWeb {
}
