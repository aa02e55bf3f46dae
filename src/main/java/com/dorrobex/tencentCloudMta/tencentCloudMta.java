/*
 * Exposes a mobile analytics SDK to a hybrid app's script layer: each public jsmethod_ method
 * takes its arguments from a UZModuleContext, forwards them to StatService, StatConfig or
 * StatGpsMonitor, and answers once through moduleContext.success with a JSON object of status,
 * statusCode and msg. The constructor checks the two config feature values and records the result
 * in isHasAppKey; jsmethod_init reads that flag, configures and starts the service, and sets
 * isInit. Every other method checks isInit first, so jsmethod_init has to succeed before any
 * tracking call does anything. Failures are replies too, not exceptions: statusCode -1 means not
 * started, 1000 means missing config, a missing argument or a failed start.
 */
package com.dorrobex.tencentCloudMta;

import android.app.Application;
import android.content.Context;
import android.location.Location;

import com.tencent.stat.MtaSDkException;
import com.tencent.stat.StatAppMonitor;
import com.tencent.stat.StatConfig;
import com.tencent.stat.StatMultiAccount;
import com.tencent.stat.StatMultiAccount.AccountRequestType;
import com.tencent.stat.StatMultiAccount.AccountStatus;
import com.tencent.stat.StatMultiAccount.AccountType;
import com.tencent.stat.StatReportStrategy;
import com.tencent.stat.StatService;
import com.tencent.stat.lbs.StatGpsMonitor;
import com.tencent.stat.lbs.StatGpsOption;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.util.Iterator;
import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

public class tencentCloudMta extends UZModule {

    static String TAG = "tencentCloudMta";
    /**
     * Set to false by the constructor when androidAppKey or channel is absent from the feature
     * config; only jsmethod_init reads it, and it never changes after construction.
     */
    private boolean isHasAppKey = true;
    /**
     * False until jsmethod_init has started the service. All other methods return statusCode -1
     * while it is false.
     */
    private boolean isInit = false;

    /**
     * Reads the two feature values only to decide isHasAppKey; the values themselves are not kept,
     * so jsmethod_init reads them again.
     */
    public tencentCloudMta(UZWebView webView) {
        super(webView);

        String androidAppKey = this.getFeatureValue("tencentCloudMta", "androidAppKey");
        String channel = this.getFeatureValue("tencentCloudMta", "channel");

        // Either value missing is enough to block init. For example, a config with androidAppKey
        // but no channel leaves isHasAppKey false, and init later replies with statusCode 1000.
        if (androidAppKey == null || channel == null) {
            isHasAppKey = false;
        }
    }

    /**
     * Runs the whole start sequence on each call: the SDK settings come from the call's arguments,
     * with defaults, and the key and channel come from the feature config. Only a normal return
     * from startStatService sets isInit, which opens every other jsmethod. The caller always gets
     * exactly one reply, whether config is missing, the start fails or it succeeds.
     */
    public void jsmethod_init(final UZModuleContext moduleContext) {

        // With config missing, the method replies with statusCode 1000 and returns without
        // touching StatConfig or StatService, so isInit stays false and every later call answers
        // -1.
        if (!isHasAppKey) {
            JSONObject ret = new JSONObject();
            try {
                ret.put("status", false);
                ret.put("statusCode", 1000);
                ret.put("msg", "请确认config已配置!");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            moduleContext.success(ret, true);
        } else {

            // Re-read here because the constructor kept only the boolean; the constructor's check
            // guarantees neither value is null on this branch.
            String appKey = this.getFeatureValue("tencentCloudMta", "androidAppKey");
            String channel = this.getFeatureValue("tencentCloudMta", "channel");

            // No fallback is given here, unlike the options below, so a call without
            // reportStrategy gets whatever optInt returns for a missing key, and only 1 to 7
            // choose a strategy in the switch further down.
            int reportStrategy = moduleContext.optInt("reportStrategy");// JS中的report
                                                                        // >
                                                                        // 1:INSTANT

            int maxStoreEventCount = moduleContext.optInt("maxStoreEventCount", 1024);

            // Each option falls back to the literal shown when the caller omits it. For example,
            // sendPeriodMinutes defaults to 24 * 60 = 1440 minutes, which is one day.
            int maxBatchReportCount = moduleContext.optInt("maxBatchReportCount", 30);

            int maxSendRetryCount = moduleContext.optInt("maxSendRetryCount", 3);

            int sendPeriodMinutes = moduleContext.optInt("sendPeriodMinutes", 24 * 60);

            int maxParallelTimmingEvents = moduleContext.optInt("maxParallelTimmingEvents", 1024);

            int maxReportEventLength = moduleContext.optInt("maxReportEventLength", 4096);

            // The app key and install channel go into StatConfig before startStatService, which
            // also receives the same appKey as its second argument.
            StatConfig.setAppKey(moduleContext.getContext(), appKey);
            // 参数2 ：String appChannel 分析用户来源渠道，标识来源渠道
            StatConfig.setInstallChannel(moduleContext.getContext(), channel);

            // Any value outside 1 to 7, including 0, matches no case, so setStatSendStrategy is
            // not called and StatConfig keeps the strategy it already had.
            switch (reportStrategy) {
            case 1:
                StatConfig.setStatSendStrategy(StatReportStrategy.INSTANT);
                break;
            case 2:
                StatConfig.setStatSendStrategy(StatReportStrategy.BATCH);
                break;
            case 3:
                StatConfig.setStatSendStrategy(StatReportStrategy.APP_LAUNCH);
                break;
            case 4:
                StatConfig.setStatSendStrategy(StatReportStrategy.ONLY_WIFI);
                break;
            case 5:
                StatConfig.setStatSendStrategy(StatReportStrategy.PERIOD);
                break;
            case 6:
                StatConfig.setStatSendStrategy(StatReportStrategy.DEVELOPER);
                break;
            case 7:
                StatConfig.setStatSendStrategy(StatReportStrategy.ONLY_WIFI_NO_CACHE);
                break;
            }

            // Smart reporting is switched on for every start; callers have no argument that
            // controls it.
            StatConfig.setEnableSmartReporting(true);

            // The four limits are handed to StatConfig unchecked, so a zero or negative value from
            // the script goes to the SDK as is.
            StatConfig.setMaxStoreEventCount(maxStoreEventCount);

            StatConfig.setMaxBatchReportCount(maxBatchReportCount);

            StatConfig.setMaxSendRetryCount(maxSendRetryCount);

            // 默认值为24*60分钟
            StatConfig.setSendPeriodMinutes(sendPeriodMinutes);

            // 如果您开启的自定义事件统计 是通过beginEvent/endEvent成对出现的，
            // 可以设定myEventId 在内存中保存的最大个数
            StatConfig.setMaxParallelTimmingEvents(maxParallelTimmingEvents);

            // 设置上报事件的最大长度
            StatConfig.setMaxReportEventLength(maxReportEventLength);

            // 关闭调试日志
            StatConfig.setDebugEnable(false);

            // registerActivityLifecycleCallbacks needs an Application, so the cast relies on the
            // application context of mContext being the Application instance; if it is not, the
            // cast throws before the service is started.
            Context context = mContext.getApplicationContext();
            StatService.registerActivityLifecycleCallbacks((Application) context);
            // 开启地理位置上报
            StatGpsOption option = new StatGpsOption();
            // The GPS option is built and given to StatGpsMonitor's singleton here, before the
            // service starts, so that when isInit turns true the monitor used by startMonitor,
            // stopMonitor and getLastLocation has already been initialised.
            option.setMinTime(10);
            option.setMinDistance(1000);
            // The same singleton from getInstance() is the one the monitor methods at the end of
            // this class use; init on it happens once per jsmethod_init call.
            StatGpsMonitor.getInstance().init(option);

            // 启动统计
            try  
            {  
                // isInit is the gate checked at the top of every other jsmethod. It is set only
                // once startStatService has returned without an exception.
                StatService.startStatService(moduleContext.getContext(), appKey, "3.4.7");
                isInit = true;
                // The success reply goes out only after isInit is true, so a script that waits for
                // this reply before tracking will find the gate open.
                JSONObject ret = new JSONObject();
                try {
                    ret.put("status", true);
                    ret.put("statusCode", 0);
                    ret.put("msg", "MTA初始化成功");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                moduleContext.success(ret, true);
            } catch (MtaSDkException e) {
                JSONObject ret = new JSONObject();
                try {
                    ret.put("status", false);
                    ret.put("statusCode", 1000);
                    ret.put("msg", "MTA初始化失败" + e);
                } catch (JSONException e2) {
                    e2.printStackTrace();
                }
                moduleContext.success(ret, true);
            }  
        }
    }

    /**
     * Calls StatService.onResume with the call's context; pair it with trackActiveEnd, which calls
     * onPause, to mark an active period.
     */
    public void jsmethod_trackActiveBegin(final UZModuleContext moduleContext) {

        // Same gate as in every method after init: before a successful start, the reply is status
        // false with statusCode -1 and nothing is forwarded to the SDK.
        if (!isInit) {
            JSONObject ret = new JSONObject();
            try {
                ret.put("status", false);
                ret.put("statusCode", -1);
                ret.put("msg", "请确认MTA已启动!");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            moduleContext.success(ret, true);
        } else {
            // No arguments are read, so the only failure this method can report is the not-started
            // case.
            StatService.onResume(moduleContext.getContext());
            JSONObject ret = new JSONObject();
            try {
                ret.put("status", true);
                ret.put("statusCode", 0);
                ret.put("msg", "trackActiveBegin成功");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            moduleContext.success(ret, true);
        }
    }

    /**
     * Counterpart of trackActiveBegin: it calls StatService.onPause with the same kind of context,
     * ending the period opened by onResume.
     */
    public void jsmethod_trackActiveEnd(final UZModuleContext moduleContext) {

        if (!isInit) {
            JSONObject ret = new JSONObject();
            try {
                ret.put("status", false);
                ret.put("statusCode", -1);
                ret.put("msg", "请确认MTA已启动!");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            moduleContext.success(ret, true);
        } else {
            StatService.onPause(moduleContext.getContext());
            JSONObject ret = new JSONObject();
            try {
                ret.put("status", true);
                ret.put("statusCode", 0);
                ret.put("msg", "trackActiveEnd成功");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            moduleContext.success(ret, true);
        }
    }

    /**
     * Starts timing a page through StatService.trackBeginPage; the matching trackPageViewEnd must
     * pass the same pageName string for the two calls to pair up.
     */
    public void jsmethod_trackPageViewBegin(final UZModuleContext moduleContext) {

        if (!isInit) {
            JSONObject ret = new JSONObject();
            try {
                ret.put("status", false);
                ret.put("statusCode", -1);
                ret.put("msg", "请确认MTA已启动!");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            moduleContext.success(ret, true);
        } else {
            // Only the presence of pageName is checked; its content is read with optString and
            // passed on without further validation.
            if (moduleContext.isNull("pageName")) {
                JSONObject ret = new JSONObject();
                try {
                    ret.put("status", false);
                    ret.put("statusCode", 1000);
                    ret.put("msg", "请确认参数pageName是否传递!");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                moduleContext.success(ret, true);
            } else {
                String pageName = moduleContext.optString("pageName");
                // The page name is the key the SDK pairs on, so the begin and end calls have to
                // spell it identically.
                StatService.trackBeginPage(moduleContext.getContext(), pageName);
                JSONObject ret = new JSONObject();
                try {
                    ret.put("status", true);
                    ret.put("statusCode", 0);
                    ret.put("msg", "trackPageViewBegin成功");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                moduleContext.success(ret, true);
            }
        }
    }

    /**
     * Ends the page timing started by trackPageViewBegin, via trackEndPage with the same pageName.
     */
    public void jsmethod_trackPageViewEnd(final UZModuleContext moduleContext) {

        if (!isInit) {
            JSONObject ret = new JSONObject();
            try {
                ret.put("status", false);
                ret.put("statusCode", -1);
                ret.put("msg", "请确认MTA已启动!");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            moduleContext.success(ret, true);
        } else {
            if (moduleContext.isNull("pageName")) {
                JSONObject ret = new JSONObject();
                try {
                    ret.put("status", false);
                    ret.put("statusCode", 1000);
                    ret.put("msg", "请确认参数pageName是否传递!");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                moduleContext.success(ret, true);
            } else {
                String pageName = moduleContext.optString("pageName");
                StatService.trackEndPage(moduleContext.getContext(), pageName);
                JSONObject ret = new JSONObject();
                try {
                    ret.put("status", true);
                    ret.put("statusCode", 0);
                    ret.put("msg", "trackPageViewEnd成功");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                moduleContext.success(ret, true);
            }
        }
    }

    /**
     * Sends one key-value event: eventId names the event, and kvs is an object whose name and
     * value fields become a single Properties entry.
     */
    public void jsmethod_trackCustomKeyValueEvent(final UZModuleContext moduleContext) {

        if (!isInit) {
            JSONObject ret = new JSONObject();
            try {
                ret.put("status", false);
                ret.put("statusCode", -1);
                ret.put("msg", "请确认MTA已启动!");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            moduleContext.success(ret, true);
        } else {
            // Both arguments must be present; either one missing gives status false, statusCode
            // 1000 and no SDK call.
            if (moduleContext.isNull("eventId") || moduleContext.isNull("kvs")) {
                JSONObject ret = new JSONObject();
                try {
                    ret.put("status", false);
                    ret.put("statusCode", 1000);
                    ret.put("msg", "请确认参数eventId、kvs是否传递!");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                moduleContext.success(ret, true);
            } else {

                String eventId = moduleContext.optString("eventId");
                // Only the name and value fields of kvs are read, so one call carries exactly one
                // pair. For example, kvs {"name":"color","value":"red"} becomes Properties
                // {color=red}, and any other fields in kvs are ignored.
                JSONObject kvs = moduleContext.optJSONObject("kvs");
                String key = kvs.optString("name");
                String value = kvs.optString("value");

                // A new Properties is built per call, so nothing from an earlier event carries
                // over.
                Properties properties = new Properties();
                properties.setProperty(key, value);
                StatService.trackCustomKVEvent(moduleContext.getContext(), eventId, properties);
                JSONObject ret = new JSONObject();
                try {
                    ret.put("status", true);
                    ret.put("statusCode", 0);
                    ret.put("msg", "trackCustomKeyValueEvent成功");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                moduleContext.success(ret, true);
            }
        }
    }

    /**
     * Begins a timed key-value event; the Properties are built the same way as in
     * trackCustomKeyValueEvent, one name/value pair from kvs.
     */
    public void jsmethod_trackCustomKeyValueEventBegin(final UZModuleContext moduleContext) {

        if (!isInit) {
            JSONObject ret = new JSONObject();
            try {
                ret.put("status", false);
                ret.put("statusCode", -1);
                ret.put("msg", "请确认MTA已启动!");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            moduleContext.success(ret, true);
        } else {
            if (moduleContext.isNull("eventId") || moduleContext.isNull("kvs")) {
                JSONObject ret = new JSONObject();
                try {
                    ret.put("status", false);
                    ret.put("statusCode", 1000);
                    ret.put("msg", "请确认参数eventId、kvs是否传递!");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                moduleContext.success(ret, true);
            } else {
                String eventId = moduleContext.optString("eventId");
                JSONObject kvs = moduleContext.optJSONObject("kvs");
                String key = kvs.optString("name");
                String value = kvs.optString("value");

                Properties properties = new Properties();
                properties.setProperty(key, value);

                // Begin and end are paired by the SDK. The matching call is
                // trackCustomKeyValueEventEnd with the same eventId, and
                // StatConfig.setMaxParallelTimmingEvents in init limits how many can be open at
                // once.
                StatService.trackCustomBeginKVEvent(moduleContext.getContext(), eventId, properties);
                JSONObject ret = new JSONObject();
                try {
                    ret.put("status", true);
                    ret.put("statusCode", 0);
                    ret.put("msg", "trackCustomKeyValueEventBegin成功");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                moduleContext.success(ret, true);
            }
        }
    }

    /**
     * Ends the timed key-value event opened by trackCustomKeyValueEventBegin; eventId and the
     * single kvs pair are read the same way as there.
     */
    public void jsmethod_trackCustomKeyValueEventEnd(final UZModuleContext moduleContext) {

        if (!isInit) {
            JSONObject ret = new JSONObject();
            try {
                ret.put("status", false);
                ret.put("statusCode", -1);
                ret.put("msg", "请确认MTA已启动!");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            moduleContext.success(ret, true);
        } else {
            if (moduleContext.isNull("eventId") || moduleContext.isNull("kvs")) {
                JSONObject ret = new JSONObject();
                try {
                    ret.put("status", false);
                    ret.put("statusCode", 1000);
                    ret.put("msg", "请确认参数eventId、kvs是否传递!");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                moduleContext.success(ret, true);
            } else {
                String eventId = moduleContext.optString("eventId");
                JSONObject kvs = moduleContext.optJSONObject("kvs");
                String key = kvs.optString("name");
                String value = kvs.optString("value");

                Properties properties = new Properties();
                properties.setProperty(key, value);

                StatService.trackCustomEndKVEvent(moduleContext.getContext(), eventId, properties);
                JSONObject ret = new JSONObject();
                try {
                    ret.put("status", true);
                    ret.put("statusCode", 0);
                    ret.put("msg", "trackCustomKeyValueEventEnd成功");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                moduleContext.success(ret, true);
            }
        }
    }

    /**
     * Sends a plain custom event: eventId and args are both read as strings and passed straight to
     * StatService.trackCustomEvent.
     */
    public void jsmethod_trackCustomEvent(final UZModuleContext moduleContext) {

        if (!isInit) {
            JSONObject ret = new JSONObject();
            try {
                ret.put("status", false);
                ret.put("statusCode", -1);
                ret.put("msg", "请确认MTA已启动!");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            moduleContext.success(ret, true);
        } else {
            // Both eventId and args must be present; either one missing gives statusCode 1000 and
            // no SDK call.
            if (moduleContext.isNull("eventId") || moduleContext.isNull("args")) {
                JSONObject ret = new JSONObject();
                try {
                    ret.put("status", false);
                    ret.put("statusCode", 1000);
                    ret.put("msg", "请确认参数eventId、args是否传递!");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                moduleContext.success(ret, true);
            } else {
                String eventId = moduleContext.optString("eventId");
                // args is taken through optString, so whatever the script passes is sent as its
                // string form, not as a list or object.
                String args = moduleContext.optString("args");

                StatService.trackCustomEvent(moduleContext.getContext(), eventId, args);
                JSONObject ret = new JSONObject();
                try {
                    ret.put("status", true);
                    ret.put("msg", "trackCustomEvent成功");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                moduleContext.success(ret, true);
            }
        }
    }

    /**
     * Begins a timed custom event with the same eventId and args handling as trackCustomEvent.
     */
    public void jsmethod_trackCustomEventBegin(final UZModuleContext moduleContext) {

        if (!isInit) {
            JSONObject ret = new JSONObject();
            try {
                ret.put("status", false);
                ret.put("statusCode", -1);
                ret.put("msg", "请确认MTA已启动!");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            moduleContext.success(ret, true);
        } else {
            if (moduleContext.isNull("eventId") || moduleContext.isNull("args")) {
                JSONObject ret = new JSONObject();
                try {
                    ret.put("status", false);
                    ret.put("statusCode", 1000);
                    ret.put("msg", "请确认参数eventId、args是否传递!");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                moduleContext.success(ret, true);
            } else {
                String eventId = moduleContext.optString("eventId");
                String args = moduleContext.optString("args");

                // The matching end call is trackCustomEventEnd with the same eventId; the SDK
                // pairs the two.
                StatService.trackCustomBeginEvent(moduleContext.getContext(), eventId, args);
                JSONObject ret = new JSONObject();
                try {
                    ret.put("status", true);
                    ret.put("statusCode", 0);
                    ret.put("msg", "trackCustomEventBegin成功");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                moduleContext.success(ret, true);
            }
        }
    }

    /**
     * Closes the timed custom event opened by trackCustomEventBegin; the arguments are read the
     * same way.
     */
    public void jsmethod_trackCustomEventEnd(final UZModuleContext moduleContext) {

        if (!isInit) {
            JSONObject ret = new JSONObject();
            try {
                ret.put("status", false);
                ret.put("statusCode", -1);
                ret.put("msg", "请确认MTA已启动!");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            moduleContext.success(ret, true);
        } else {
            if (moduleContext.isNull("eventId") || moduleContext.isNull("args")) {
                JSONObject ret = new JSONObject();
                try {
                    ret.put("status", false);
                    ret.put("statusCode", 1000);
                    ret.put("msg", "请确认参数eventId、args是否传递!");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                moduleContext.success(ret, true);
            } else {
                String eventId = moduleContext.optString("eventId");
                String args = moduleContext.optString("args");

                // Passes the same eventId and args string as the begin call so that the SDK can
                // match the pair.
                StatService.trackCustomEndEvent(moduleContext.getContext(), eventId, args);
                JSONObject ret = new JSONObject();
                try {
                    ret.put("status", true);
                    ret.put("statusCode", 0);
                    ret.put("msg", "trackCustomEventEnd成功");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                moduleContext.success(ret, true);
            }
        }
    }

    /**
     * Asks the SDK to send events it has cached, up to maxCount of them, instead of waiting for
     * the send strategy chosen in init.
     */
    public void jsmethod_commitCachedStats(final UZModuleContext moduleContext) {

        if (!isInit) {
            JSONObject ret = new JSONObject();
            try {
                ret.put("status", false);
                ret.put("statusCode", -1);
                ret.put("msg", "请确认MTA已启动!");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            moduleContext.success(ret, true);
        } else {
            if (moduleContext.isNull("maxCount")) {
                JSONObject ret = new JSONObject();
                try {
                    ret.put("status", false);
                    ret.put("statusCode", 1000);
                    ret.put("msg", "请确认参数maxCount是否传递!");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                moduleContext.success(ret, true);
            } else {
                // maxCount is passed to commitEvents unchanged, so the range check, if any, is
                // left to the SDK.
                int maxCount = moduleContext.optInt("maxCount");
                StatService.commitEvents(moduleContext.getContext(), maxCount);
                JSONObject ret = new JSONObject();
                try {
                    ret.put("status", true);
                    ret.put("statusCode", 0);
                    ret.put("msg", "commitCachedStats成功");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                moduleContext.success(ret, true);
            }
        }
    }

    public void jsmethod_reportAccountExt(final UZModuleContext moduleContext) {

        if (!isInit) {
            JSONObject ret = new JSONObject();
            try {
                ret.put("status", false);
                ret.put("statusCode", -1);
                ret.put("msg", "请确认MTA已启动!");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            moduleContext.success(ret, true);
        } else {
            // Only userInfo's presence is checked. Every field inside it has a fallback:
            // accountType 0, requestType and accountStatus -1 and times of 0, which map to
            // UNDEFINED or to the current time below.
            if (moduleContext.isNull("userInfo")) {
                JSONObject ret = new JSONObject();
                try {
                    ret.put("status", false);
                    ret.put("statusCode", 1000);
                    ret.put("msg", "请确认参数userInfo是否传递!");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                moduleContext.success(ret, true);
            } else {
                // Every field read below has a fallback, so a userInfo object with no fields is
                // still reported, as an UNDEFINED account with times derived from the current
                // clock.
                JSONObject userInfo = moduleContext.optJSONObject("userInfo");

                // Each branch of the next switch, default included, assigns statMultiAccount, so
                // it is never null when the setters below run.
                StatMultiAccount statMultiAccount = null;
                int accountType = userInfo.optInt("accountType", 0);
                String account = userInfo.optString("account");
                int requestType = userInfo.optInt("requestType", -1);
                int accountStatus = userInfo.optInt("accountStatus", -1);
                long expireDate = userInfo.optLong("expireDate", 0);
                long lastUpdateDate = userInfo.optLong("lastUpdateDate", 0);
                // The default label comes first but still catches only values that match no case.
                // For example, accountType 5 or the fallback 0 gives UNDEFINED, and 1003 gives
                // OPEN_ALIPAY. This code table must be kept in step with the one in
                // jsmethod_removeAccountExt.
                switch (accountType) {
                default:
                    statMultiAccount = new StatMultiAccount(AccountType.UNDEFINED, account);
                    break;
                case 1:
                    statMultiAccount = new StatMultiAccount(AccountType.PHONE_NO, account);
                    break;
                case 2:
                    statMultiAccount = new StatMultiAccount(AccountType.EMAIL, account);
                    break;
                case 3:
                    statMultiAccount = new StatMultiAccount(AccountType.QQ_NUM, account);
                    break;
                // 第三方登录类型
                case 1000:
                    statMultiAccount = new StatMultiAccount(AccountType.OPEN_WEIXIN, account);
                    break;
                case 1001:
                    statMultiAccount = new StatMultiAccount(AccountType.OPEN_QQ, account);
                    break;
                case 1002:
                    statMultiAccount = new StatMultiAccount(AccountType.OPEN_WEIBO, account);
                    break;
                case 1003:
                    statMultiAccount = new StatMultiAccount(AccountType.OPEN_ALIPAY, account);
                    break;
                case 1004:
                    statMultiAccount = new StatMultiAccount(AccountType.OPEN_TAOBAO, account);
                    break;
                case 1005:
                    statMultiAccount = new StatMultiAccount(AccountType.OPEN_DOUBAN, account);
                    break;
                case 1006:
                    statMultiAccount = new StatMultiAccount(AccountType.OPEN_FACEBOOK, account);
                    break;
                case 1007:
                    statMultiAccount = new StatMultiAccount(AccountType.OPEN_TWITTER, account);
                    break;
                case 1008:
                    statMultiAccount = new StatMultiAccount(AccountType.OPEN_GOOGLE, account);
                    break;
                case 1009:
                    statMultiAccount = new StatMultiAccount(AccountType.OPEN_BAIDU, account);
                    break;
                case 1010:
                    statMultiAccount = new StatMultiAccount(AccountType.OPEN_JINGDONG, account);
                    break;
                case 1011:
                    statMultiAccount = new StatMultiAccount(AccountType.OPEN_DINGDING, account);
                    break;
                case 1012:
                    statMultiAccount = new StatMultiAccount(AccountType.OPEN_XIAOMI, account);
                    break;
                case 1013:
                    statMultiAccount = new StatMultiAccount(AccountType.OPEN_LINKIN, account);
                    break;
                case 1014:
                    statMultiAccount = new StatMultiAccount(AccountType.OPEN_LINE, account);
                    break;
                case 1015:
                    statMultiAccount = new StatMultiAccount(AccountType.OPEN_INSTAGRAM, account);
                    break;
                // 游客模式
                case 2000:
                    statMultiAccount = new StatMultiAccount(AccountType.GUEST_MODE, account);
                    break;
                // 用户自定义的类型。
                case 2001:
                    statMultiAccount = new StatMultiAccount(AccountType.CUSTOM, account);
                    break;
                }

                // Codes 1 to 4 choose a request type; the fallback -1 and any other value give
                // AccountRequestType.UNDEFINED.
                switch (requestType) {
                case 1:
                    statMultiAccount.setRequestType(AccountRequestType.NORMAL_LOGIN);
                    break;
                case 2:
                    statMultiAccount.setRequestType(AccountRequestType.REFLESH_TOKEN);
                    break;
                case 3:
                    statMultiAccount.setRequestType(AccountRequestType.EXCH_SHORT_TOKEN);
                    break;
                case 4:
                    statMultiAccount.setRequestType(AccountRequestType.EXCH_3PART_TOKEN);
                    break;
                default:
                    statMultiAccount.setRequestType(AccountRequestType.UNDEFINED);
                    break;
                }

                // 1 maps to NORMAL and 0 to LOGOUT; the fallback -1 and any other value give
                // AccountStatus.UNDEFINED.
                switch (accountStatus) {
                case 1:
                    statMultiAccount.setCurrentStatusType(AccountStatus.NORMAL);
                    break;
                case 0:
                    statMultiAccount.setCurrentStatusType(AccountStatus.LOGOUT);
                    break;
                default:
                    statMultiAccount.setCurrentStatusType(AccountStatus.UNDEFINED);
                    break;
                }

                // Integer division turns milliseconds into whole seconds, to match the Sec
                // setters. For example, 5,000,123 ms becomes 5,000.
                long time = System.currentTimeMillis() / 1000;
                // Only a positive expireDate is used as given; 0, the fallback, or a negative
                // value is replaced by time plus 24 * 60, which is 1440 added to the seconds value
                // computed above.
                if (0 < expireDate) {
                    statMultiAccount.setExpireTimeSec(expireDate);
                } else {
                    statMultiAccount.setExpireTimeSec(time + 24 * 60);
                }

                // A positive lastUpdateDate is passed through; otherwise the current time in
                // seconds is used.
                if (0 < lastUpdateDate) {
                    statMultiAccount.setLastTimeSec(lastUpdateDate);
                } else {
                    statMultiAccount.setLastTimeSec(time);
                }

                // The account object is fully set up (type, request type, status and both times)
                // before it is reported; the reply does not carry anything back from the SDK.
                StatService.reportMultiAccount(moduleContext.getContext(), statMultiAccount);
                JSONObject ret = new JSONObject();
                try {
                    ret.put("status", true);
                    ret.put("statusCode", 0);
                    ret.put("msg", "reportAccountExt成功");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                moduleContext.success(ret, true);
            }
        }
    }

    /**
     * Removes a reported account by type only: accountType goes through the same
     * number-to-AccountType table as in jsmethod_reportAccountExt, and the account string is not
     * used.
     */
    public void jsmethod_removeAccountExt(final UZModuleContext moduleContext) {

        if (!isInit) {
            JSONObject ret = new JSONObject();
            try {
                ret.put("status", false);
                ret.put("statusCode", -1);
                ret.put("msg", "请确认MTA已启动!");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            moduleContext.success(ret, true);
        } else {
            if (moduleContext.isNull("accountType")) {
                JSONObject ret = new JSONObject();
                try {
                    ret.put("status", false);
                    ret.put("statusCode", 1000);
                    ret.put("msg", "请确认参数accountType是否传递!");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                moduleContext.success(ret, true);
            } else {
                // The fallback of 0 only applies after the isNull check has passed, and 0 matches
                // no case, so it removes the UNDEFINED type.
                int accountType = moduleContext.optInt("accountType", 0);
                // As in reportAccountExt, the leading default catches only unmatched values. For
                // example, 2000 selects GUEST_MODE and 2001 selects CUSTOM, while 4 falls to
                // UNDEFINED.
                switch (accountType) {
                default:
                    StatService.removeMultiAccount(moduleContext.getContext(), AccountType.UNDEFINED);
                    break;
                case 1:
                    StatService.removeMultiAccount(moduleContext.getContext(), AccountType.PHONE_NO);
                    break;
                case 2:
                    StatService.removeMultiAccount(moduleContext.getContext(), AccountType.EMAIL);
                    break;
                case 3:
                    StatService.removeMultiAccount(moduleContext.getContext(), AccountType.QQ_NUM);
                    break;
                // 第三方登录类型
                case 1000:
                    StatService.removeMultiAccount(moduleContext.getContext(), AccountType.OPEN_WEIXIN);
                    break;
                case 1001:
                    StatService.removeMultiAccount(moduleContext.getContext(), AccountType.OPEN_QQ);
                    break;
                case 1002:
                    StatService.removeMultiAccount(moduleContext.getContext(), AccountType.OPEN_WEIBO);
                    break;
                case 1003:
                    StatService.removeMultiAccount(moduleContext.getContext(), AccountType.OPEN_ALIPAY);
                    break;
                case 1004:
                    StatService.removeMultiAccount(moduleContext.getContext(), AccountType.OPEN_TAOBAO);
                    break;
                case 1005:
                    StatService.removeMultiAccount(moduleContext.getContext(), AccountType.OPEN_DOUBAN);
                    break;
                case 1006:
                    StatService.removeMultiAccount(moduleContext.getContext(), AccountType.OPEN_FACEBOOK);
                    break;
                case 1007:
                    StatService.removeMultiAccount(moduleContext.getContext(), AccountType.OPEN_TWITTER);
                    break;
                case 1008:
                    StatService.removeMultiAccount(moduleContext.getContext(), AccountType.OPEN_GOOGLE);
                    break;
                case 1009:
                    StatService.removeMultiAccount(moduleContext.getContext(), AccountType.OPEN_BAIDU);
                    break;
                case 1010:
                    StatService.removeMultiAccount(moduleContext.getContext(), AccountType.OPEN_JINGDONG);
                    break;
                case 1011:
                    StatService.removeMultiAccount(moduleContext.getContext(), AccountType.OPEN_DINGDING);
                    break;
                case 1012:
                    StatService.removeMultiAccount(moduleContext.getContext(), AccountType.OPEN_XIAOMI);
                    break;
                case 1013:
                    StatService.removeMultiAccount(moduleContext.getContext(), AccountType.OPEN_LINKIN);
                    break;
                case 1014:
                    StatService.removeMultiAccount(moduleContext.getContext(), AccountType.OPEN_LINE);
                    break;
                case 1015:
                    StatService.removeMultiAccount(moduleContext.getContext(), AccountType.OPEN_INSTAGRAM);
                    break;
                // 游客模式
                case 2000:
                    StatService.removeMultiAccount(moduleContext.getContext(), AccountType.GUEST_MODE);
                    break;
                // 用户自定义的类型。
                case 2001:
                    StatService.removeMultiAccount(moduleContext.getContext(), AccountType.CUSTOM);
                    break;
                }

                JSONObject ret = new JSONObject();
                try {
                    ret.put("status", true);
                    ret.put("statusCode", 0);
                    ret.put("msg", "removeAccountExt成功");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                moduleContext.success(ret, true);
            }
        }
    }

    /**
     * Looks up a custom property in StatConfig and returns it to the script in the reply's value
     * field.
     */
    public void jsmethod_getCustomProperty(final UZModuleContext moduleContext) {

        if (!isInit) {
            JSONObject ret = new JSONObject();
            try {
                ret.put("status", false);
                ret.put("statusCode", -1);
                ret.put("msg", "请确认MTA已启动!");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            moduleContext.success(ret, true);
        } else {
            if (moduleContext.isNull("key")) {
                JSONObject ret = new JSONObject();
                try {
                    ret.put("status", false);
                    ret.put("statusCode", 1000);
                    ret.put("msg", "请确认参数key是否传递!");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                moduleContext.success(ret, true);
            } else {
                String key = moduleContext.optString("key");
                // defaultValue is optional and falls back to the literal shown; it is passed to
                // getCustomProperty, which returns it when the key has no stored value.
                String defaultValue = moduleContext.optString("defaultValue", "");
                String result = StatConfig.getCustomProperty(key, defaultValue);
                JSONObject ret = new JSONObject();
                try {
                    ret.put("status", true);
                    ret.put("statusCode", 0);
                    // This is the only method besides getLastLocation whose reply carries data
                    // from the SDK, under the key value.
                    ret.put("value", result);
                    ret.put("msg", "getCustomProperty成功");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                moduleContext.success(ret, true);
            }
        }
    }

    /**
     * Builds one StatAppMonitor for the interface name and reports it. The sizes, duration, return
     * code, result type and sampling are all optional numbers with fallback 0.
     */
    public void jsmethod_reportAppMonitorStat(final UZModuleContext moduleContext) {

        if (!isInit) {
            JSONObject ret = new JSONObject();
            try {
                ret.put("status", false);
                ret.put("statusCode", -1);
                ret.put("msg", "请确认MTA已启动!");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            moduleContext.success(ret, true);
        } else {
            if (moduleContext.isNull("interface")) {
                JSONObject ret = new JSONObject();
                try {
                    ret.put("status", false);
                    ret.put("statusCode", 1000);
                    ret.put("msg", "请确认参数interface是否传递!");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                moduleContext.success(ret, true);
            } else {
                String interfaceName = moduleContext.optString("interface");
                // Sizes and duration are read as longs and returnCode, resultType and sampling as
                // ints, each falling back to 0 when omitted.
                long requestPackageSize = moduleContext.optLong("requestPackageSize", 0);
                long responsePackageSize = moduleContext.optLong("responsePackageSize", 0);
                long consumeMilliseconds = moduleContext.optLong("consumeMilliseconds", 0);
                int returnCode = moduleContext.optInt("returnCode", 0);
                int resultType = moduleContext.optInt("resultType", 0);
                int sampling = moduleContext.optInt("sampling", 0);

                StatAppMonitor monitor = new StatAppMonitor(interfaceName);

                // The three size and duration setters are only called for positive values, so 0 or
                // a negative number leaves the monitor's own value untouched. For example,
                // requestPackageSize 0 skips setReqSize.
                if (0 < requestPackageSize) {
                    monitor.setReqSize(requestPackageSize);
                }

                if (0 < responsePackageSize) {
                    monitor.setRespSize(responsePackageSize);
                }

                if (0 < consumeMilliseconds) {
                    monitor.setMillisecondsConsume(consumeMilliseconds);
                }

                // Unlike the sizes, returnCode is always set, so an omitted code is sent as 0.
                monitor.setReturnCode(returnCode);

                // Only 0, 1 and 2 reach setResultType; any other resultType skips the call and
                // leaves the monitor's own result type.
                switch (resultType) {
                case 0:
                    monitor.setResultType(0);
                    break;
                case 1:
                    monitor.setResultType(1);
                    break;
                case 2:
                    monitor.setResultType(2);
                    break;
                }

                // sampling is set unconditionally, so an omitted value is sent as 0.
                monitor.setSampling(sampling);
                StatService.reportAppMonitorStat(moduleContext.getContext(), monitor);

                JSONObject ret = new JSONObject();
                try {
                    ret.put("status", true);
                    ret.put("msg", "reportAppMonitorStat成功");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                moduleContext.success(ret, true);
            }
        }
    }

    /**
     * Copies every top-level field of user into a new JSONObject with string values and reports it
     * through StatService.reportCustomProperty.
     */
    public void jsmethod_setUserProperty(final UZModuleContext moduleContext) {

        if (!isInit) {
            JSONObject ret = new JSONObject();
            try {
                ret.put("status", false);
                ret.put("statusCode", -1);
                ret.put("msg", "请确认MTA已启动!");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            moduleContext.success(ret, true);
        } else {
            if (moduleContext.isNull("user")) {
                JSONObject ret = new JSONObject();
                try {
                    ret.put("status", false);
                    ret.put("statusCode", 1000);
                    ret.put("msg", "请确认参数user是否传递!");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                moduleContext.success(ret, true);
            } else {
                JSONObject user = moduleContext.optJSONObject("user");
                JSONObject customProperty = new JSONObject();

                // keys() walks every top-level key of user; nested objects are not flattened but
                // converted as described below.
                Iterator<String> iterator = user.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    // optString converts non-string values to text, so {"age": 30} becomes
                    // {"age":"30"} and a nested object becomes its JSON text.
                    String value = user.optString(key);
                    try {
                        customProperty.put(key, value);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // The whole set of properties goes to the SDK in one call, after the loop has
                // finished building it.
                StatService.reportCustomProperty(moduleContext.getContext(), customProperty);
                JSONObject ret = new JSONObject();
                try {
                    ret.put("status", true);
                    ret.put("statusCode", 0);
                    ret.put("msg", "setUserProperty成功");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                moduleContext.success(ret, true);
            }
        }
    }

    /**
     * Forwards the qq argument as a string to StatService.reportQQ; only its presence is checked.
     */
    public void jsmethod_reportQQ(final UZModuleContext moduleContext) {

        if (!isInit) {
            JSONObject ret = new JSONObject();
            try {
                ret.put("status", false);
                ret.put("statusCode", -1);
                ret.put("msg", "请确认MTA已启动!");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            moduleContext.success(ret, true);
        } else {
            if (moduleContext.isNull("qq")) {
                JSONObject ret = new JSONObject();
                try {
                    ret.put("status", false);
                    ret.put("statusCode", 1000);
                    ret.put("msg", "请确认参数qq是否传递!");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                moduleContext.success(ret, true);
            } else {
                String qq = moduleContext.optString("qq");
                StatService.reportQQ(moduleContext.getContext(), qq);

                JSONObject ret = new JSONObject();
                try {
                    ret.put("status", true);
                    ret.put("statusCode", 0);
                    ret.put("msg", "reportQQ成功");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                moduleContext.success(ret, true);
            }
        }
    }

    /**
     * Reports a free-text error: the error argument is read as a string and passed to
     * StatService.reportError.
     */
    public void jsmethod_trackError(final UZModuleContext moduleContext) {

        if (!isInit) {
            JSONObject ret = new JSONObject();
            try {
                ret.put("status", false);
                ret.put("statusCode", -1);
                ret.put("msg", "请确认MTA已启动!");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            moduleContext.success(ret, true);
        } else {
            if (moduleContext.isNull("error")) {
                JSONObject ret = new JSONObject();
                try {
                    ret.put("status", false);
                    ret.put("statusCode", 1000);
                    ret.put("msg", "请确认参数error是否传递!");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                moduleContext.success(ret, true);
            } else {
                String error = moduleContext.optString("error");
                StatService.reportError(moduleContext.getContext(), error);
                JSONObject ret = new JSONObject();
                try {
                    ret.put("status", true);
                    ret.put("statusCode", 0);
                    ret.put("msg", "trackError成功");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                moduleContext.success(ret, true);
            }
        }
    }

    /**
     * Reports a script-side exception by wrapping name, reason and userInfo in a Java Exception
     * and passing it to StatService.reportException.
     */
    public void jsmethod_trackException(final UZModuleContext moduleContext) {

        if (!isInit) {
            JSONObject ret = new JSONObject();
            try {
                ret.put("status", false);
                ret.put("statusCode", -1);
                ret.put("msg", "请确认MTA已启动!");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            moduleContext.success(ret, true);
        } else {
            // All three arguments are required; any one of them missing gives statusCode 1000 and
            // nothing is reported.
            if (moduleContext.isNull("name") || moduleContext.isNull("reason") || moduleContext.isNull("userInfo")) {
                JSONObject ret = new JSONObject();
                try {
                    ret.put("status", false);
                    ret.put("statusCode", 1000);
                    ret.put("msg", "请确认参数name、reason、userInfo是否传递!");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                moduleContext.success(ret, true);
            } else {
                String name = moduleContext.optString("name");
                String reason = moduleContext.optString("reason");
                JSONObject userInfo = moduleContext.optJSONObject("userInfo");
                // Everything the script sent ends up in the message text, with userInfo as its
                // JSON text. The stack trace recorded is the one at this line in the module, not
                // one from the script.
                Exception e = new Exception("异常名称：" + name + "  错误信息：" + reason + "  详细信息：" + userInfo);
                StatService.reportException(moduleContext.getContext(), e);
                JSONObject ret = new JSONObject();
                try {
                    ret.put("status", true);
                    ret.put("statusCode", 0);
                    ret.put("msg", "trackError成功");
                } catch (JSONException error) {
                    error.printStackTrace();
                }
                moduleContext.success(ret, true);
            }
        }
    }

    /**
     * Starts location tracking on the StatGpsMonitor singleton that jsmethod_init configured with
     * its StatGpsOption; the isInit gate ensures that init has run.
     */
    public void jsmethod_startMonitor(final UZModuleContext moduleContext) {

        if (!isInit) {
            JSONObject ret = new JSONObject();
            try {
                ret.put("status", false);
                ret.put("statusCode", -1);
                ret.put("msg", "请确认MTA已启动!");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            moduleContext.success(ret, true);
        } else {
            // No arguments are read; the time and distance limits come from the option set in
            // init.
            StatGpsMonitor.getInstance().startMonitor();
            JSONObject ret = new JSONObject();
            try {
                ret.put("status", true);
                ret.put("statusCode", 0);
                ret.put("msg", "startMonitor成功");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            moduleContext.success(ret, true);
        }
    }

    /**
     * Stops the location tracking started by startMonitor on the same singleton.
     */
    public void jsmethod_stopMonitor(final UZModuleContext moduleContext) {

        if (!isInit) {
            JSONObject ret = new JSONObject();
            try {
                ret.put("status", false);
                ret.put("statusCode", -1);
                ret.put("msg", "请确认MTA已启动!");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            moduleContext.success(ret, true);
        } else {
            StatGpsMonitor.getInstance().stopMonitor();
            JSONObject ret = new JSONObject();
            try {
                ret.put("status", true);
                ret.put("statusCode", 0);
                ret.put("msg", "stopMonitor成功");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            moduleContext.success(ret, true);
        }
    }

    /**
     * Returns the monitor's last known latitude and longitude to the script as a location object.
     */
    public void jsmethod_getLastLocation(final UZModuleContext moduleContext) {

        if (!isInit) {
            JSONObject ret = new JSONObject();
            try {
                ret.put("status", false);
                ret.put("statusCode", -1);
                ret.put("msg", "请确认MTA已启动!");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            moduleContext.success(ret, true);
        } else {
            // getLastLocation may return null, for example before any fix; then the reply still
            // has status true and statusCode 0, and location is sent as an empty object.
            Location location = StatGpsMonitor.getInstance().getLastLocation();
            JSONObject locationObject = new JSONObject();
            try {
                // 尚无定位结果时返回空的location
                if (location != null) {
                    locationObject.put("lat", location.getLatitude());
                    locationObject.put("lon", location.getLongitude());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            JSONObject ret = new JSONObject();
            try {
                ret.put("status", true);
                ret.put("statusCode", 0);
                // The location object is always present in the reply, with lat and lon only when a
                // fix existed; scripts should check for those keys, not for location itself.
                ret.put("location", locationObject);
                ret.put("msg", "getLastLocation成功");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            moduleContext.success(ret, true);
        }
    }
}
