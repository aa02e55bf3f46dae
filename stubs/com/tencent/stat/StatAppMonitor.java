/*
 * Each setter only stores its value so that toString can print all of them on one line when
 * StatService logs the record.
 */
package com.tencent.stat;

/** Stand-in for the MTA SDK's interface monitor record, not the real one. */
public class StatAppMonitor {

    private final String interfaceName;
    private long reqSize;
    private long respSize;
    private long millisecondsConsume;
    private int returnCode;
    private int resultType;
    private int sampling;

    public StatAppMonitor(String interfaceName) {
        this.interfaceName = interfaceName;
    }

    public void setReqSize(long reqSize) {
        this.reqSize = reqSize;
    }

    public void setRespSize(long respSize) {
        this.respSize = respSize;
    }

    public void setMillisecondsConsume(long millisecondsConsume) {
        this.millisecondsConsume = millisecondsConsume;
    }

    public void setReturnCode(int returnCode) {
        this.returnCode = returnCode;
    }

    public void setResultType(int resultType) {
        this.resultType = resultType;
    }

    public void setSampling(int sampling) {
        this.sampling = sampling;
    }

    @Override
    public String toString() {
        return interfaceName + " reqSize=" + reqSize + " respSize=" + respSize + " ms=" + millisecondsConsume
                + " returnCode=" + returnCode + " resultType=" + resultType + " sampling=" + sampling;
    }
}
