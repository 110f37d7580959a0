package android;

import com.fasterxml.jackson.annotation.ObjectIdGenerator;

/**
 * 按 IdKey 登记和查找对象的解析器接口.
 */
public interface IdResolver {
    /**
     * 创建一个新的解析器实例.
     *
     * @param context 调用方传入的上下文
     */
    IdResolver createSession(Object context);

    /**
     * 根据IdKey 获取已登记的对象, 没有登记时返回 null.
     *
     * @param id Object Id 及其作用域
     */
    Object findById(ObjectIdGenerator.IdKey id);

    /**
     * 注册一个Id 和对象的对应关系.
     *
     * @param id     Object Id 及其作用域
     * @param pojo   要登记的对象
     */
    void registerId(ObjectIdGenerator.IdKey id, Object pojo);

    /**
     * 判断传进来的解析工具能不能和自己兼容～～
     *
     * @param otherResolver    要比较的解析器
     * @return 是否兼容
     */
    boolean isCompatible(IdResolver otherResolver);
}
