package cn.lorrolix.idfa;

/**
 * The "msg" object of an upload reply; the game keeps it with the reply but reads nothing from it.
 */
public class IdfaResultMsg {
}
