/*
 * Keeps one MyCouponInfo in the private "p_sp" preferences under "key_mycouponinfo", stored as
 * Java serialization bytes encoded to Base64 text. saveCoupon writes it, getCoupon reads it back,
 * and clearCoupon removes the key.
 */
package android;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import net.sourceforge.gallarel.model.net.MyCouponInfo;

public class CouponStorage {
    public static MyCouponInfo getCoupon(Context context) {
        SharedPreferences sp = context.getSharedPreferences("p_sp", Context.MODE_PRIVATE);
        String json = sp.getString("key_mycouponinfo", "");
        // If the stored text does not hold a serialized object, the stream constructor or
        // readObject throws and the method falls through to return null.
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(Base64.decode(json.getBytes(), Base64.DEFAULT));
        try {
            ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);
            return (MyCouponInfo) objectInputStream.readObject();
        } catch (IOException | ClassNotFoundException e) {
        }
        return null;
    }

    public static void saveCoupon(Context context, MyCouponInfo info) throws Exception {
        // A null info also fails this check, so saving null throws instead of clearing the key.
        if (!(info instanceof Serializable)) {// 判断对象是否实现了序列化接口
            throw new Exception("User must implements Serializable");
        }
        SharedPreferences sp = context.getSharedPreferences("p_sp", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();// 获取编辑器
        // 创建Java对象序列化字节完毕数组输出流用户存放序列化之后的对象字节
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // 创建序列化输出流负责将Java对象序列化为字节数组
        try {
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            objectOutputStream.writeObject(info);
            editor.putString("key_mycouponinfo",
                    new String(Base64.encode(byteArrayOutputStream.toByteArray(),
                            Base64.DEFAULT)));
            // commit writes synchronously, unlike the apply in clearCoupon. If serialization
            // fails, the error is only printed, the editor is never committed and the old stored
            // value stays.
            editor.commit();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void clearCoupon(Context context) {
        SharedPreferences sp = context.getSharedPreferences("p_sp", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove("key_mycouponinfo");
        editor.apply();
    }
}
