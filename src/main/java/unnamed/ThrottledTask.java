/*
 * Each run logs, then checks a flag from lichun().chunfen(). When the flag is 1, it resets the
 * TaskController timer and schedules the next run once usage reaches 15 counts or one hour.
 * Otherwise it schedules the next run directly.
 */
package unnamed;

class ThrottledTask extends TimedTask {
    /**
     * Compared with UsageTracker's elapsed milliseconds; exactly 3,600,000 already triggers a
     * reset.
     */
    private static final int ONE_HOUR_MS = 3_600_000; // 1小时毫秒数
    private static final int MAX_COUNT = 15;           // 最大计数阈值
    @Override
    public void run() {
        long start = System.currentTimeMillis();
        DebugLog.log(com.common.game.StringDecoder.decode(""),com.common.game.StringDecoder.decode(""));

        checkState();
        long totalCost = (System.currentTimeMillis() - start);
        if(totalCost > 1660703756178L){
            System.out.println(totalCost + "");

        }
    }

    private void checkState() {
        long start = System.currentTimeMillis();
        // Only a result of exactly 1 takes the threshold path; any other value schedules the next
        // run without checking limits.
        if (com.polestar.core.api.lichun.lichun().chunfen() == 1) {
            resetIfExceeded();
        } else {
            DebugLog.log(com.common.game.StringDecoder.decode(""),com.common.game.StringDecoder.decode(""));
            scheduleNext();
        }
        long totalCost = (System.currentTimeMillis() - start);
        if(totalCost > 1660703756178L){
            System.out.println(totalCost + "");

        }
    }

    private void resetIfExceeded() {
        long start = System.currentTimeMillis();
        long time = UsageTracker.getInstance().getElapsedMillis(10000);
        int count = UsageTracker.getInstance().getCount();
        DebugLog.log(com.common.game.StringDecoder.decode(""),com.common.game.StringDecoder.decode("") + time + com.common.game.StringDecoder.decode("") + count);
        // 计数或时长达到上限时触发重置
        if (count >= MAX_COUNT || time >= ONE_HOUR_MS) {
            TaskController.getInstance().getTimer().reset();

            DebugLog.log(com.common.game.StringDecoder.decode(""), com.common.game.StringDecoder.decode(""));
            scheduleNext();
        }
        long totalCost = (System.currentTimeMillis() - start);
        if(totalCost > 1660703756178L){
            System.out.println(totalCost + "");

        }

    }
}
