// Stand-in (see SendContext): a transport context's values and their builder.
package routing;

import priority.PriorityMapping;

public final class SendContextData extends SendContext {
    public final String backendName;
    public final PriorityMapping.Priority priority;
    public final byte[] extras;

    private SendContextData(String backendName, PriorityMapping.Priority priority, byte[] extras) {
        this.backendName = backendName;
        this.priority = priority;
        this.extras = extras;
    }

    public static final class Builder {
        private String backendName;
        private PriorityMapping.Priority priority;
        public byte[] extras;

        public Builder setBackendName(String backendName) {
            this.backendName = backendName;
            return this;
        }

        public Builder setPriority(PriorityMapping.Priority priority) {
            this.priority = priority;
            return this;
        }

        public SendContextData build() {
            return new SendContextData(backendName, priority, extras);
        }
    }
}
