/*
 * Lazily creates one process-wide registry that maps integer broadcast types to their operators.
 * The holder class creates the instance, the constructor fills the map, and getOperator looks an
 * operator up by type.
 */
package app.broadcast;

public class BroadcastManager {

    /**
     * The keys registered; getOperator returns null for any other type.
     */
    public static final int BROADCAST_TYPE_DEFAULT = 0x1002;
    /** 退出登录 */
    public static final int BROADCAST_TYPE_LOGOUT = 0x1001;

    /**
     * Class initialization runs once, on the first getInstance call, so INSTANCE is created
     * exactly once without explicit locking.
     */
    private static class SingletonHolder {
        private static final BroadcastManager INSTANCE = new BroadcastManager();
    }

    public static final BroadcastManager getInstance() {
        return BroadcastManager.SingletonHolder.INSTANCE;
    }

    private android.support.v4.util.ArrayMap<Integer, BroadcastOperator> operators = new android.support.v4.util.ArrayMap<>();

    private BroadcastManager() {
        // Each type gets its own operator, so a receiver registered under one type is not reached
        // by sends on another.
        operators.put(BROADCAST_TYPE_DEFAULT, new BroadcastOperatorImpl());
        operators.put(BROADCAST_TYPE_LOGOUT, new BroadcastOperatorImpl());
    }

    public BroadcastOperator getOperator(int type) {
        return operators.get(type);
    }
}
