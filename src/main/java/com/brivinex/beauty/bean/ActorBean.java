/*
 * Read-only holder for a nested response: result holds a list of named groups, and each group
 * holds dialogue entries with a title, icon, voice address and lines of text. The outer levels
 * have only getters, so their fields are filled from outside these methods and stay null when
 * absent.
 */
package com.brivinex.beauty.bean;

import java.io.Serializable;
import java.util.List;

public class ActorBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * Null when the response has no list; the getter returns the stored list itself rather
         * than a copy, so edits by a caller change this bean.
         */
        private List<DataListBean> dataList;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public static class DataListBean {
            private String name;
            private List<DialogueListBean> dialogueList;

            public String getName() {
                return name;
            }

            public List<DialogueListBean> getDialogueList() {
                return dialogueList;
            }

            /**
             * The only Serializable level and the only one with setters, so a single dialogue
             * entry can be built or changed and passed on by itself.
             */
            public static class DialogueListBean implements Serializable {
                private String title;
                private String icon;
                private String voiceUrl;
                private List<String> contentList;

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getIcon() {
                    return icon;
                }

                public void setIcon(String icon) {
                    this.icon = icon;
                }

                public String getVoiceUrl() {
                    return voiceUrl;
                }

                public void setVoiceUrl(String voiceUrl) {
                    this.voiceUrl = voiceUrl;
                }

                public List<String> getContentList() {
                    return contentList;
                }

                public void setContentList(List<String> contentList) {
                    this.contentList = contentList;
                }
            }
        }
    }
}
