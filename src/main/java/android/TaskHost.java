package android;

/**
 * Something that runs tasks and reports events to a listener.
 */
interface TaskHost {
    interface TaskListener {
        /**
         * Called by the host for each event it reports.
         */
        void onEvent();
    }
}
