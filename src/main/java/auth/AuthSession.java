package auth;

/**
 * 封装用户认证的消息
 */
public interface AuthSession {

    /**
     * 认证状态
     */
    enum AuthState {
        /**
         * Declaration order sets ordinal(), so reordering these changes ordinal() and compareTo
         * results.
         */
        SIGNED_IN,          // 用户已经登录
        TOKEN_UPDATED,      // token 更新
        TOKEN_INVALID,      // token 失效
        SIGNED_OUT          // 用户登出
    }

    /**
     * 当前用户状态
     */
    AuthState getState();

    /**
     * 获取用户认证 token
     */
    String getToken();

}
