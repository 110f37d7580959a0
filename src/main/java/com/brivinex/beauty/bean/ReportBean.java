/*
 * Read-only configuration response: a download address, a kefuqq string and a nested block of log
 * service settings with access id and key, endpoint, store and project.
 */
package com.brivinex.beauty.bean;

public class ReportBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * Null when the response has no log settings block, so callers must check it before
         * reading any of its five strings.
         */
        private AliyunLogHubBean aliyunLogHub;
        /**
         * downloadUrl and kefuqq are plain strings with no checks, and null when absent.
         */
        private String downloadUrl;
        private String kefuqq;

        public AliyunLogHubBean getAliyunLogHub() {
            return aliyunLogHub;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public String getKefuqq() {
            return kefuqq;
        }

        public static class AliyunLogHubBean {
            private String accessId;
            private String accessKey;
            private String endpoint;
            private String logStore;
            private String project;

            public String getAccessId() {
                return accessId;
            }

            public String getAccessKey() {
                return accessKey;
            }

            public String getEndpoint() {
                return endpoint;
            }

            public String getLogStore() {
                return logStore;
            }

            public String getProject() {
                return project;
            }
        }
    }
}
