/*
 * Abstract base for one nesting level of a JSON stream, holding a type code and the index of the
 * current entry; subclasses supply the parent and the current field name. Type codes 0, 1 and 2
 * mean root, array and object, and typeName returns "?" for any other code. An index of -1 gives
 * an entry count of 0 and a current index clamped to 0, while an index of 2 gives 3 and 2.
 */
package android;

/**
 * json流中的一个上下文,在json 嵌套中的数据位置信息,比如root,object,array这样的.
 */
public abstract class JsonStreamContext {

    /*
    /**********************************************************************
    /* Location/state information (minus source reference)
    /**********************************************************************
     */

    /**
     * Type of the context: 0 = root, 1 = array, 2 = object
     */
    protected int type;

    /**
     * Index of the currently processed entry.
     */
    protected int index;

    /*
    /**********************************************************************
    /* Construction
    /**********************************************************************
     */

    protected JsonStreamContext() {}

    /**
     * @return 返回父级的JsonStream
     */
    public abstract JsonStreamContext getParent();

    /*
    /**********************************************************************
    /* Public API
    /**********************************************************************
     */

    public abstract String getCurrentName();

    // 默认什么都不做...
    public void setCurrentValue(Object v) {}

    public final boolean isArray() {
        return type == 1;
    }


    public final boolean isObject() {
        return type == 2;
    }

    public final boolean isRoot() {
        return type == 0;
    }

    public final String typeName() {
        switch (type) {
            case 1:
                return "ARRAY";
            case 2:
                return "OBJECT";
            case 0:
                return "ROOT";
            default:
        }
        return "?";
    }


    /**
     * 当前上下文中的条目数, 即 index + 1.
     */
    public final int getEntryCount() {
        return index + 1;
    }

    public final int getCurrentIndex() {
        return (index < 0) ? 0 : index;
    }

}
