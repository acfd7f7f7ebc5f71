package handler;

import java.util.Map;

import login.HandlerChain;

/**
 * One step of the login chain: works on the shared params and then calls chain.next or chain.fail.
 */
public abstract class Handler2 {

    /**
     * Steps call chain.next or chain.fail when done; FallbackHandler ends the chain and calls
     * neither.
     */
    public abstract void handle(Map<String, Object> params, HandlerChain chain);
}
