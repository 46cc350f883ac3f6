package net.duohuo.statistics;

public final class R {
    
    private R() {
        // 防止实例化
    }
    
    /**
     * 字符串资源
     */
    public static final class string {
        private string() {
            // 防止实例化
        }
        
        /**
         * 应用名称
         */
        public static final int app_name = 0x7f10009c;
    }
}
