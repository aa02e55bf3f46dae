/*
 * Only stores the account and its setters' values for toString, which StatService logs; values
 * never set print as null or 0.
 */
package com.tencent.stat;

/** Stand-in for the MTA SDK's account record, not the real one. */
public class StatMultiAccount {

    public enum AccountType {
        UNDEFINED, PHONE_NO, EMAIL, QQ_NUM, OPEN_WEIXIN, OPEN_QQ, OPEN_WEIBO, OPEN_ALIPAY, OPEN_TAOBAO,
        OPEN_DOUBAN, OPEN_FACEBOOK, OPEN_TWITTER, OPEN_GOOGLE, OPEN_BAIDU, OPEN_JINGDONG, OPEN_DINGDING,
        OPEN_XIAOMI, OPEN_LINKIN, OPEN_LINE, OPEN_INSTAGRAM, GUEST_MODE, CUSTOM
    }

    public enum AccountRequestType {
        UNDEFINED, NORMAL_LOGIN, REFLESH_TOKEN, EXCH_SHORT_TOKEN, EXCH_3PART_TOKEN
    }

    public enum AccountStatus {
        UNDEFINED, NORMAL, LOGOUT
    }

    private final AccountType accountType;
    private final String account;
    private AccountRequestType requestType;
    private AccountStatus status;
    private long expireTimeSec;
    private long lastTimeSec;

    public StatMultiAccount(AccountType accountType, String account) {
        this.accountType = accountType;
        this.account = account;
    }

    public void setRequestType(AccountRequestType requestType) {
        this.requestType = requestType;
    }

    public void setCurrentStatusType(AccountStatus status) {
        this.status = status;
    }

    public void setExpireTimeSec(long expireTimeSec) {
        this.expireTimeSec = expireTimeSec;
    }

    public void setLastTimeSec(long lastTimeSec) {
        this.lastTimeSec = lastTimeSec;
    }

    @Override
    public String toString() {
        return accountType + " " + account + " " + requestType + " " + status + " expire=" + expireTimeSec
                + " last=" + lastTimeSec;
    }
}
