/*
 * Shared base for Jackson JsonGenerator subclasses. It keeps the feature bit mask, the
 * JsonWriteContext that tracks nesting, and an optional ObjectSerializer3 codec, and leaves the
 * actual output and the per-value checks to subclasses. The feature-changing methods here keep the
 * three SAFE_FEATURES bits in step with side state: numbersAsStrings, the highest unescaped char,
 * and whether the write context carries a DupDetector. writeObject sends non-null values to the
 * codec when one is set and otherwise to Jackson's simple-object writer. The raw-value writes call
 * the subclass's _verifyValueWrite before any text goes out.
 */
package android;

import com.fasterxml.jackson.core.Base64Variant;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonStreamContext;
import com.fasterxml.jackson.core.SerializableString;
import com.fasterxml.jackson.core.json.DupDetector;
import com.fasterxml.jackson.core.json.JsonWriteContext;

import java.io.IOException;
import java.io.InputStream;

/**
 * JsonGenerator 实现的公共基类: 维护特性位、写出上下文和转化器,
 * 具体的输出由子类实现.
 */
public abstract class BaseGenerator extends JsonGenerator {

    /**
     * 改变时需要同步内部状态的特性位
     */
    protected static final int SAFE_FEATURES = Feature.WRITE_NUMBERS_AS_STRINGS.getMask()
            | Feature.ESCAPE_NON_ASCII.getMask()
            | Feature.STRICT_DUPLICATE_DETECTION.getMask();

    /**
     * 转化器
     */
    protected ObjectSerializer3 codec;

    /**
     * 当前转化的流输出环境
     * Object that keeps track of the current contextual state of the generator.
     */
    protected JsonWriteContext writeContext;

    /**
     * Flag that indicates whether generator is closed or not. Gets
     * set when it is closed by an explicit call
     * ({@link #close()}).
     */
    protected boolean closed;

    // 当前启用的特性位
    protected int features;

    /**
     * 是否把数字写成字符串
     */
    protected boolean numbersAsStrings;

    /**
     * Fixed descriptions of each kind of write, visible to subclasses for their value checks; the
     * raw-value writes below pass their own text instead.
     */
    final protected String messageBinary = "write a binary value";
    final protected String messageBoolean = "write a boolean value";
    final protected String messageNull = "write a null";
    final protected String messageNumber = "write a number";
    final protected String messageRaw = "write a raw (unencoded) value";
    final protected String messageString = "write a string";

    /*
    /**********************************************************************
    /* Life-cycle
    /**********************************************************************
     */

    protected BaseGenerator(int features, ObjectSerializer3 codec) {
        this.features = features;
        this.codec = codec;
        // A DupDetector exists only when STRICT_DUPLICATE_DETECTION is set at construction; a null
        // detector on the root context means duplicate field names go unchecked.
        DupDetector dups = Feature.STRICT_DUPLICATE_DETECTION.enabledIn(features)
                ? DupDetector.rootDetector(this) : null;
        this.writeContext = JsonWriteContext.createRootContext(dups);
        numbersAsStrings = Feature.WRITE_NUMBERS_AS_STRINGS.enabledIn(features);
    }

    /*
    /**********************************************************************
    /* Overridden configuration methods
    /**********************************************************************
     */

    @Override
    public int getFeatureMask() {
        return features;
    }

    @Override
    @Deprecated
    public JsonGenerator setFeatureMask(int newMask) {
        // XOR leaves a 1 bit for each feature whose state differs: old 0b0101 and new 0b0011 give
        // 0b0110, and only a non-zero result triggers side-state updates.
        int changes = (features ^ newMask);
        features = newMask;
        if (changes != 0) {
            applyFeatureChange(newMask, changes);
        }
        return this;
    }

    @Override
    public JsonGenerator overrideStdFeatures(int values, int mask) {
        int oldState = features;
        // Bits inside mask take their value from values, and the rest keep the old state: old
        // 0b1100, values 0b0011 and mask 0b0110 give 0b1000 | 0b0010 = 0b1010.
        int newState = (oldState & ~mask) | (values & mask);
        int changed = oldState ^ newState;
        if (changed != 0) {
            features = newState;
            applyFeatureChange(newState, changed);
        }
        return this;
    }

    @Override
    public JsonGenerator disable(Feature f) {
        int mask = f.getMask();
        features &= ~mask;
        // Only the three SAFE_FEATURES carry side state; any other feature is just the cleared
        // bit.
        if ((mask & SAFE_FEATURES) != 0) {
            if (f == Feature.WRITE_NUMBERS_AS_STRINGS) {
                numbersAsStrings = false;
            } else if (f == Feature.ESCAPE_NON_ASCII) {
                // The same value applyFeatureChange uses when ESCAPE_NON_ASCII is turned off.
                setHighestNonEscapedChar(0);
            } else if (f == Feature.STRICT_DUPLICATE_DETECTION) {
                // Drops the detector from the current write context, so field names written
                // afterwards are not checked for repeats.
                writeContext = writeContext.withDupDetector(null);
            }
        }
        return this;
    }

    @Override
    public void setCurrentValue(Object v) {
        writeContext.setCurrentValue(v);
    }

    @Override
    public void writeFieldName(SerializableString name) throws IOException {
        // Both SerializableString overloads unwrap to the String forms that subclasses implement.
        writeFieldName(name.getValue());
    }

    @Override
    public void writeString(SerializableString text) throws IOException {
        writeString(text.getValue());
    }

    @Override
    public void writeRawValue(String text) throws IOException {
        // A raw value is checked against the context as a value first; the plain writeRaw
        // overloads skip that check.
        _verifyValueWrite("write raw value");
        writeRaw(text);
    }

    @Override
    public void writeRawValue(SerializableString raw) throws IOException {
        _verifyValueWrite("write raw value");
        writeRaw(raw);
    }

    @Override
    public void writeObject(Object pojo) throws IOException {
        // Null becomes a JSON null. Otherwise the codec decides, and without a codec Jackson's
        // built-in handling of simple types such as String, Number and Boolean applies.
        if (pojo == null) {
            writeNull();
        } else if (codec != null) {
            codec.serialize(this, pojo);
        } else {
            _writeSimpleObject(pojo);
        }
    }

    /*
    /**********************************************************************
    /* Public API, accessors
    /**********************************************************************
     */

    /**
     * 得到流的详细环境
     */
    @Override
    public JsonStreamContext getOutputContext() {
        return getWriteContext();
    }

    public final JsonWriteContext getWriteContext() {
        return writeContext;
    }

    public final boolean isEnabled(Feature f) {
        return (features & f.getMask()) != 0;
    }

    /**
     * 不支持从流写出二进制内容
     */
    @Override
    public int writeBinary(Base64Variant b64variant,
                           InputStream data, int dataLength) throws IOException {
        // Jackson's _reportUnsupportedOperation throws, so streamed binary input is refused and
        // the 0 is never returned.
        _reportUnsupportedOperation();
        return 0;
    }

    /*
    /**********************************************************************
    /* Internal methods to override in sub-classes
    /**********************************************************************
     */

    protected abstract void flushInternal();

    @Override
    public void close() throws IOException {
        // Only marks the generator closed; nothing is flushed or released here.
        closed = true;
    }


    // 写出一个值之前的检查
    protected abstract void _verifyValueWrite(String message) throws IOException;

    protected final int decodeSurrogate(int surr1, int surr2) throws IOException {
        // The second char must be a low surrogate in 0xDC00 to 0xDFFF; _reportError throws
        // otherwise.
        if (surr2 < 0xDC00 || surr2 > 0xDFFF) {
            String msg = "Incomplete surrogate pair: first char 0x" + Integer.toHexString(surr1) + ", second 0x" + Integer.toHexString(surr2);
            _reportError(msg);
        }
        // For 0xD83D and 0xDE00 this gives 0x10000 + (0x3D << 10) + 0x200 = 0x10000 + 0xF400 +
        // 0x200 = 0x1F600.
        return 0x10000 + ((surr1 - 0xD800) << 10)
                + (surr2 - 0xDC00);
    }

    /**
     * 获取到所有的已经改动的字段.如果有属于安全区域的字段,就进行标记赋值
     *
     * @param newFeatureFlags 新的特性位
     * @param changedFeatures 改动过的特性位
     */
    protected void applyFeatureChange(int newFeatureFlags, int changedFeatures) {
        // Changes outside the SAFE_FEATURES bits need no side-state update.
        if ((changedFeatures & SAFE_FEATURES) == 0) {
            return;
        }
        // WRITE_NUMBERS_AS_STRINGS feature?
        numbersAsStrings = Feature.WRITE_NUMBERS_AS_STRINGS.enabledIn(newFeatureFlags);

        // ESCAPE_NON_ASCII
        if (Feature.ESCAPE_NON_ASCII.enabledIn(changedFeatures)) {
            // 127 leaves only ASCII unescaped; 0 is used when the feature is turned off.
            setHighestNonEscapedChar(Feature.ESCAPE_NON_ASCII.enabledIn(newFeatureFlags) ? 127 : 0);
        }

        // and finally duplicate tracking
        if (Feature.STRICT_DUPLICATE_DETECTION.enabledIn(changedFeatures)) {
            DupDetector dups;
            if (Feature.STRICT_DUPLICATE_DETECTION.enabledIn(newFeatureFlags)) {
                // already tracking duplicates: keep the current context
                if (writeContext.getDupDetector() != null) {
                    return;
                }
                // A new root detector starts with no recorded names and replaces the absent one on
                // the current context.
                dups = DupDetector.rootDetector(this);
            } else {
                dups = null;
            }
            // may be null, that's ok
            writeContext = writeContext.withDupDetector(dups);
        }
    }



}
