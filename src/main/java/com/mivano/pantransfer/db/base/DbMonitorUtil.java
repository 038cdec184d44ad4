/*
 * Hooks database logging and performance monitoring into the SQLite layer and reports what it sees
 * to trace logs, multi-dimension statistics, custom events and alarms. initDbLog uses the running
 * mode to choose whether SQLite log lines reach the trace. initDbMonitor installs a per-execution
 * duration listener, an open listener for the current user's database and a data-manipulation
 * timer. Each reported statement passes through traceSlowSql, statisticSlowSql and alarmSlowSql in
 * that order, and each applies its own duration or sampling filter. The two static atomic counters
 * are shared by all threads and are never reset in this class, so their caps hold for the life of
 * the process.
 */
package com.mivano.pantransfer.db.base;

import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.bee.DBManager;
import com.alibaba.bee.DBStatusListener;
import com.alibaba.bee.DataManipulationListener;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.lifecycle.LifecycleMonitor;
import com.alibaba.doraemon.statistics.Statistics;
import com.alibaba.mtl.appmonitor.model.DimensionSet;
import com.alibaba.mtl.appmonitor.model.DimensionValueSet;
import com.alibaba.mtl.appmonitor.model.MeasureSet;
import com.alibaba.mtl.appmonitor.model.MeasureValue;
import com.alibaba.mtl.appmonitor.model.MeasureValueSet;
import com.alibaba.sqlcrypto.sqlite.SQLiteGlobal;
import com.alibaba.sqlcrypto.sqlite.SQLiteProgram;
import com.alibaba.wukong.analytics.AnalyticsService;
import com.alibaba.wukong.analytics.WKAlarm;
import com.mivano.common.log.RobotAlarmUtil;
import com.mivano.common.log.TraceUtil;
import com.mivano.common.util.DebugUtil;
import com.mivano.common.util.DoraemonHelper;
import com.mivano.databox.db.base.AbsDataSource;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class DbMonitorUtil {

    public static final String MODULE = "db_monitor";

    public static final String TAG = "DbMonitor";

    // 数据库类型名
    public static final String DB_TYPE_NAME = "yun_pan_db";

    // 统计的ut键值
    public static final String UT_DB_OPEN = MODULE + "_db_open";

    // 多维指标监控
    public static final String STATISTIC_MONITOR_DB_OPEN = "db_open";
    public static final String STATISTIC_MONITOR_SQL_EXECUTE = "sql_execute";

    // 多维
    // 维度
    public static final String DIMENSION_KEY_DB_NAME        = "db_name";
    public static final String DIMENSION_KEY_DB_VERSION     = "db_ver";
    public static final String DIMENSION_KEY_IS_TRANSFER    = "is_transfer";
    public static final String DIMENSION_KEY_IS_LAUNCH      = "is_launch";
    public static final String DIMENSION_KEY_STATEMENT_TYPE = "s_type";
    // 指标
    public static final String MEASURE_KEY_DURATION         = "duration";
    public static final String MEASURE_KEY_FILE_LENGTH      = "file_length";
    public static final String MEASURE_KEY_COST             = "cost";
    public static final String MEASURE_KEY_SCHEMA_COUNT     = "schema_count";
    public static final String MEASURE_KEY_MSG_TABLE_COUNT  = "msg_table_count";
    /**
     * Used only as a key in the alarm extras, not as a registered measure.
     */
    public static final String MEASURE_KEY_SQL              = "sql";

    // sql statement type
    public static final String STATEMENT_TYPE_UNKNOWN = "UNKNOWN";
    public static final String STATEMENT_TYPE_SELECT  = "SELECT";
    public static final String STATEMENT_TYPE_INSERT  = "INSERT";
    public static final String STATEMENT_TYPE_UPDATE  = "UPDATE";
    public static final String STATEMENT_TYPE_REPLACE = "REPLACE";
    public static final String STATEMENT_TYPE_DELETE  = "DELETE";

    // 耗时sql报警的阈值
    public static final long SQL_EXECUTE_DURATION_ALERT_THRESHOLD = 20 * 1000;

    // 耗时sql报警的描述
    public static final String DESC_SLOW_SQL = "slow sql";

    // 慢查询监测类型
    public static final int VIP_WARN_SLOW_SQL = 60002;

    // 需要采集指标的sql执行总量限制
    public static final int MAX_SQLITE_EXECUTE_STATISTIC_COUNT = 10;

    // 跟踪日志的sql执行总量限制
    public static final int MAX_SQLITE_EXECUTE_TRACE_COUNT = 5;
    /**
     * Counts calls that passed traceSlowSql's 60-second check. getAndIncrement is compared against
     * the cap, so only the first five such calls (counter values 0 to 4) are traced.
     */
    public static final AtomicInteger sSQLiteExecuteTraceCount = new AtomicInteger(0);
    /**
     * Counts statisticSlowSql calls made outside debug mode. The first ten pass; after that the
     * counter keeps growing, but nothing more is committed.
     */
    public static final AtomicInteger sSQLiteExecuteStatisticCount = new AtomicInteger(0);


    /**
     * In release mode the SQLite log callback is cleared. In any other mode, every non-empty
     * SQLite log line is written to the trace under MODULE.
     */
    public static void initDbLog() {
        int runningMode = Doraemon.getRunningMode();
        if (runningMode == Doraemon.MODE_RELEASE) {
            SQLiteGlobal.setSqLiteLogCallback(null, false);
        } else {
            SQLiteGlobal.setSqLiteLogCallback(sqlLog -> {
                if (TextUtils.isEmpty(sqlLog)) return;
                DebugUtil.isDebug();
                TraceUtil.trace(MODULE, sqlLog);
            }, true);
        }
    }

    public static void initDbMonitor() {

        // 开启数据库监测
        SQLiteProgram.sSQLiteExecuteNotifyThresholdMS = 0;
        // The notify threshold is zero, so no duration floor is set at this level. The listener's
        // three sinks apply their own limits: 60 s for tracing, count sampling for statistics, and
        // more than 20000 ms for alarms.
        SQLiteProgram.sSQLiteExecuteNotifyStackThresholdMS = SQL_EXECUTE_DURATION_ALERT_THRESHOLD;
        // Receives the timestamp, database name, SQL text, duration in ms and stack. For example,
        // a 30000 ms query skips tracing (under 60 s), may be sampled into statistics, and raises
        // an alarm (over 20000 ms).
        SQLiteProgram.sSQLiteExecuteDurationListener = (timestamp, dbName, sql, duration, stack) -> {
            traceSlowSql(timestamp, dbName, sql, duration, stack);
            statisticSlowSql(dbName, duration, sql);
            alarmSlowSql(dbName, duration, sql);
        };

        // 监听数据库启动事件
        DBManager.getInstance().registerStatusListener(new DBStatusListener() {
            @Override
            public void onOpen(final String dbName, final long cost) {
                // Opens of any database other than the current user's, as named by AbsDataSource,
                // are ignored.
                if (!TextUtils.equals(dbName, AbsDataSource.getDatabaseNameByUserId())) {
                    return;
                }
                // File size and two sqlite_master counts are gathered on a separate thread, so the
                // open callback returns without waiting on disk reads or queries.
                DoraemonHelper.createThread(TAG, 1)
                        .start(() -> {
                            File dbFile = Doraemon.getContext().getDatabasePath(dbName);
                            // Without a database file there is nothing to measure, so neither the
                            // trace nor the statistics are sent.
                            if (dbFile == null || !dbFile.exists()) {
                                return;
                            }

                            long fileLength = dbFile.length();

                            // Both counts come from queryCount, so a failed or empty query reports
                            // 0 rather than aborting the report. The second query counts tables
                            // whose names start with tbmsg.
                            int schemaCount = queryCount(dbName, "SELECT COUNT(*) FROM sqlite_master;");
                            int msgTableCount = queryCount(dbName, "SELECT count(*) FROM sqlite_master WHERE type='table' AND name LIKE 'tbmsg%';");
                            // The same four numbers are reported three ways: this trace line (also
                            // logged as an error in debug mode), a multi-dimension commit, and a
                            // custom event keyed by UT_DB_OPEN.
                            String traceMessage = String.format("checkWukongDbOpen:dbName=%s,fileLength=%s,schemaCount=%s, msgTableCount=%s,cost=%s",
                                    dbName, fileLength, schemaCount, msgTableCount, cost);
                            TraceUtil.trace("[DbMonitorUtils]", traceMessage);
                            if (DebugUtil.isDebug()) {
                                Log.e(MODULE, traceMessage);
                            }
                            // The statistics artifact is fetched by name and cast. Its dimension
                            // and measure sets are registered before every commit, so the db_open
                            // monitor point is declared before values are committed to it.
                            Statistics statistics = (Statistics) Doraemon.getArtifact("STATISTICS");
                            // region 多维指标监控 (Multi-Dimension Monitor)
                            {
                                // 注册 多维信息(Multi-Dimension Info)
                                {
                                    // 多维维度
                                    DimensionSet dimensions = DimensionSet.create();
                                    {
                                        dimensions.addDimension(DIMENSION_KEY_DB_NAME);
                                        dimensions.addDimension(DIMENSION_KEY_IS_TRANSFER);
                                    }

                                    // 多维指标
                                    MeasureSet measures = MeasureSet.create();
                                    {
                                        measures.addMeasure(MEASURE_KEY_FILE_LENGTH);
                                        measures.addMeasure(MEASURE_KEY_COST);
                                        measures.addMeasure(MEASURE_KEY_SCHEMA_COUNT);
                                        measures.addMeasure(MEASURE_KEY_MSG_TABLE_COUNT);
                                    }

                                    // 注册多维度信息
                                    statistics.register(DbMonitorUtil.MODULE, DbMonitorUtil.STATISTIC_MONITOR_DB_OPEN, dimensions, measures, true);
                                }

                                // 提交 多维数据(Multi-Dimension Data)
                                {
                                    // 数据的维度值
                                    DimensionValueSet dimensionValues = DimensionValueSet.create();
                                    {
                                        // The database-name dimension is the fixed DB_TYPE_NAME,
                                        // not dbName, so every user's database reports under one
                                        // value.
                                        dimensionValues.setValue(DIMENSION_KEY_DB_NAME, DB_TYPE_NAME);
                                        dimensionValues.setValue(DIMENSION_KEY_IS_TRANSFER, "0");
                                        dimensionValues.setValue(DIMENSION_KEY_IS_LAUNCH, String.valueOf(0));
                                    }

                                    // 数据的指标值
                                    MeasureValueSet measureValues = MeasureValueSet.create();
                                    {
                                        // cost is the open time handed to onOpen; fileLength is in
                                        // bytes, as returned by File.length.
                                        measureValues.setValue(MEASURE_KEY_COST, MeasureValue.create(cost));
                                        measureValues.setValue(MEASURE_KEY_FILE_LENGTH, MeasureValue.create(fileLength));
                                        measureValues.setValue(MEASURE_KEY_SCHEMA_COUNT, MeasureValue.create(schemaCount));
                                        measureValues.setValue(MEASURE_KEY_MSG_TABLE_COUNT, MeasureValue.create(msgTableCount));
                                    }

                                    // 提交多维统计进行聚合，入参：module, monitorPoint, DimensionValueSet, MeasureValueSet
                                    statistics.commit(DbMonitorUtil.MODULE, DbMonitorUtil.STATISTIC_MONITOR_DB_OPEN, dimensionValues, measureValues);

                                }

                                // 自定义打点事件的数据，入参：eventId, arg
                                {
                                    // The custom event carries the same values converted to
                                    // strings, keyed by the dimension and measure names.
                                    Map<String, String> arg = new HashMap<>();
                                    arg.put(DIMENSION_KEY_DB_NAME, DB_TYPE_NAME);
                                    arg.put(DIMENSION_KEY_IS_TRANSFER, String.valueOf(false));
                                    arg.put(DIMENSION_KEY_IS_LAUNCH, String.valueOf(0));
                                    arg.put(MEASURE_KEY_COST, String.valueOf(cost));
                                    arg.put(MEASURE_KEY_FILE_LENGTH, String.valueOf(fileLength));
                                    arg.put(MEASURE_KEY_SCHEMA_COUNT, String.valueOf(schemaCount));
                                    arg.put(MEASURE_KEY_MSG_TABLE_COUNT, String.valueOf(msgTableCount));
                                    statistics.customEvent(UT_DB_OPEN, arg);
                                }
                            }

                            // endregion

                        });
            }
        });

        // 监听数据库操作的耗时
        DBManager.getInstance().registerDataManipulationListener(AbsDataSource.getDatabaseNameByUserId(), new DataManipulationListener() {
            // Holds one start time per thread, so concurrent operations on different threads do
            // not overwrite each other's timestamps.
            public final ThreadLocal<Long> mStartTimeThreadLocal = new ThreadLocal<>();
            @Override
            public void beforeProcess(String databaseName, String tableName, int type) {
                mStartTimeThreadLocal.set(System.currentTimeMillis());
            }

            @Override
            public void afterProcess(String databaseName, String tableName, int type) {
                // With no start time recorded on this thread, nothing can be measured.
                Long startTime = mStartTimeThreadLocal.get();
                if (startTime == null || startTime < 0) {
                    return;
                }
                long cost = System.currentTimeMillis() - startTime;
                // Cleared after each read, so a later afterProcess with no matching beforeProcess
                // finds null instead of a stale start time.
                mStartTimeThreadLocal.remove();
                // Only operations of at least 2000 ms are reported. For example, 2500 ms sends an
                // event with cost 2500, while 1999 ms sends nothing.
                if (cost < 2000) {
                    return;
                }
                Map<String, String> arg = new HashMap<>();
                arg.put("dbName", databaseName);
                arg.put("tableName", tableName);
                arg.put("cost", String.valueOf(cost));
                arg.put("type", String.valueOf(type));
                Statistics statistics = (Statistics) Doraemon.getArtifact("STATISTICS");
                statistics.customEvent("dt_beedb_process_too_slow", arg);
            }
        });
    }

    /**
     * Runs a raw query on the named database and returns the first column of the first row as an
     * int. Empty arguments, no row, or any exception all yield 0.
     */
    public static int queryCount (String dbName, String sql) {
        if (TextUtils.isEmpty(dbName) || TextUtils.isEmpty(sql)) {
            return 0;
        }
        // try-with-resources closes the cursor on every path; a null cursor is allowed there and
        // is caught by the null check.
        try (Cursor cursor = DBManager.getInstance().queryRaw(dbName, null, sql, null)) {
            if (cursor != null && cursor.moveToNext()) {
                return cursor.getInt(0);
            }
        } catch (Exception e) {
            // A failure is only traced with the database name and SQL, and the method falls
            // through to return 0.
            TraceUtil.trace("[DbMonitorUtil]", "queryCount:", dbName, ":", sql);
        }

        return 0;
    }

    /**
     * 输出耗时sql到 trace
     */
    public static void traceSlowSql(long timestamp, String dbName, String sql, long duration, String stack) {
        // Only executions of at least 60000 ms are traced. Shorter ones return before touching the
        // counter, so they never use up trace slots.
        if (duration < TimeUnit.SECONDS.toMillis(60)) {
            return;
        }
        // getAndIncrement returns the old value, so calls that see 0 to 4 are traced and every
        // qualifying call from the sixth on is dropped.
        if (sSQLiteExecuteTraceCount.getAndIncrement() >= MAX_SQLITE_EXECUTE_TRACE_COUNT) {
            return;
        }
        Map<String, String> logContent = new HashMap<>();
        logContent.put("timestamp", String.valueOf(timestamp));
        logContent.put("dbName", dbName);
        logContent.put("sql", sql);
        logContent.put("duration", String.valueOf(duration));
        logContent.put("stack", stack);

        // The map's toString gives one line of key=value pairs; key order follows HashMap and is
        // not fixed.
        TraceUtil.trace("[DbMonitorUtil]", logContent.toString());
    }

    /**
     * 耗时sql统计多维指标
     */
    public static void statisticSlowSql(String dbName, long duration, String sql) {
        // In debug mode, both sampling and the background check are skipped, so every supported
        // statement is committed.
        if (!DebugUtil.isDebug()) {
            // The slot is taken before the background and statement-type checks, so calls dropped
            // by those checks still count toward the limit of ten.
            if (sSQLiteExecuteStatisticCount.getAndIncrement() >= MAX_SQLITE_EXECUTE_STATISTIC_COUNT) {
                return;
            }
            LifecycleMonitor lifecycle = (LifecycleMonitor) Doraemon.getArtifact("LIFECYCLE");
            // Executions while the app is in the background are not reported.
            if (lifecycle.isBackground()) {
                return;
            }
        }
        String statementType = getStatementType(sql);
        if (filterStatementType(statementType)) {
            return;
        }
        Statistics statistics = (Statistics) Doraemon.getArtifact("STATISTICS");
        // region 将 sqlite 执行时间提交多维统计
        {
            // 注册 多维信息(Multi-Dimension Info)
            {
                // 多维维度
                DimensionSet dimensions = DimensionSet.create();
                {
                    dimensions.addDimension(DIMENSION_KEY_DB_NAME);
                    dimensions.addDimension(DIMENSION_KEY_DB_VERSION);
                    dimensions.addDimension(DIMENSION_KEY_STATEMENT_TYPE);
                }

                // 多维指标
                MeasureSet measures = MeasureSet.create();
                {
                    measures.addMeasure(MEASURE_KEY_DURATION);
                }

                // 注册多维度信息
                statistics.register(MODULE, STATISTIC_MONITOR_SQL_EXECUTE, dimensions, measures, true);
            }

            // 提交 多维数据(Multi-Dimension Data)
            {
                // 数据的维度值
                DimensionValueSet dimensionValues = DimensionValueSet.create();
                {
                    // Unlike the open statistics, this records the real dbName, along with the
                    // SQLite library version and the statement type.
                    dimensionValues.setValue(DIMENSION_KEY_DB_NAME, dbName);
                    dimensionValues.setValue(DIMENSION_KEY_DB_VERSION, SQLiteGlobal.getSqliteVersion());
                    dimensionValues.setValue(DIMENSION_KEY_STATEMENT_TYPE, statementType);
                }

                // 数据的指标值
                MeasureValueSet measureValues = MeasureValueSet.create();
                {
                    measureValues.setValue(MEASURE_KEY_DURATION, MeasureValue.create(duration));
                }

                // 提交多维统计进行聚合，入参：module, monitorPoint, DimensionValueSet, MeasureValueSet
                statistics.commit(MODULE, STATISTIC_MONITOR_SQL_EXECUTE, dimensionValues, measureValues);
            }
        }
        // endregion

    }

    /**
     * 耗时sql报警
     */
    public static void alarmSlowSql(String dbName, long duration, String sql) {
        // The comparison is strictly greater than 20000 ms, so a duration of exactly 20000 ms
        // raises no alarm. There is no count limit here, so every qualifying execution alarms.
        if (duration > SQL_EXECUTE_DURATION_ALERT_THRESHOLD) {
            Map<String, String> extra = new HashMap<>();
            extra.put(DIMENSION_KEY_DB_NAME, dbName);
            extra.put(MEASURE_KEY_DURATION, String.valueOf(duration));
            extra.put(MEASURE_KEY_SQL, sql);

            // The alarm goes to two channels: the analytics alarm with subtype VIP_WARN_SLOW_SQL,
            // and a robot alarm text built from the same name, duration and SQL.
            WKAlarm wkAlarm = new WKAlarm();
            wkAlarm.moduleName = MODULE;
            wkAlarm.subtype = VIP_WARN_SLOW_SQL;
            wkAlarm.desc = DESC_SLOW_SQL;
            wkAlarm.extra = extra;

            AnalyticsService.getInstance().alarm(wkAlarm);

            RobotAlarmUtil.alarm("sqlSlow dbName:", dbName, ", duration:", String.valueOf(duration), ", sql:", sql);
        }
    }

    /**
     * 获取 sql statement 的类型
     */
    public static String getStatementType(String sql) {
        String statementType = STATEMENT_TYPE_UNKNOWN;
        if (TextUtils.isEmpty(sql)) {
            return statementType;
        }
        // The type is the text before the first space, upper-cased, so "select * from t" gives
        // SELECT. With no space, as in "COMMIT", the result is UNKNOWN. Leading whitespace gives
        // an empty prefix.
        int firstSpaceIndex = sql.indexOf(" ");
        String typePrefix = null;
        if (firstSpaceIndex != -1) {
            typePrefix = sql.substring(0, firstSpaceIndex);
        }
        statementType = typePrefix != null ? typePrefix.toUpperCase() : STATEMENT_TYPE_UNKNOWN;
        return statementType;
    }

    /**
     * 过滤掉非 select, insert, update 、replace 和 delete statement 的类型
     *
     * @param statementType statement 类型
     * @return true：应该过滤掉，false：不应该过滤掉
     */
    public static boolean filterStatementType(String statementType) {
        // Returns true, meaning drop, for anything outside the five listed types, including
        // UNKNOWN, an empty string and null. It does so because equals on a constant is false for
        // null.
        return !STATEMENT_TYPE_SELECT.equals(statementType)
                && !STATEMENT_TYPE_INSERT.equals(statementType)
                && !STATEMENT_TYPE_UPDATE.equals(statementType)
                && !STATEMENT_TYPE_REPLACE.equals(statementType)
                && !STATEMENT_TYPE_DELETE.equals(statementType);
    }
}
