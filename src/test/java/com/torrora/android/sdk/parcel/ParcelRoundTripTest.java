/*
 * Checks that SDK beans and the config come back unchanged after writeToParcel followed by their
 * CREATOR. roundTrip writes into one Parcel, rewinds it and reads from the start. Each test sets
 * fields, copies the bean and compares the copy's values with what it set. The config test also
 * relies on SdkConfig.parse dropping a pay type whose id is not numeric before the parcel step.
 */
package com.torrora.android.sdk.parcel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.os.Parcelable;

import com.torrora.android.sdk.bean.QGOrderInfo;
import com.torrora.android.sdk.bean.QGRoleInfo;
import com.torrora.android.sdk.bean.QGUserBindInfo;
import com.torrora.android.sdk.bean.QGUserData;
import com.torrora.android.sdk.bean.QGUserInfo;
import com.torrora.android.sdk.product.SdkConfig;
import com.torrora.android.sdk.product.VersionInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelRoundTripTest {

    /**
     * The caller pairs each value with its matching CREATOR; nothing checks that the types agree.
     */
    private static <T> T roundTrip(Parcelable value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        // Without rewinding, the read would start at the end of what was just written.
        parcel.setDataPosition(0);
        T copy = creator.createFromParcel(parcel);
        // The parcel is recycled before returning, so the copy must already hold its own values.
        parcel.recycle();
        return copy;
    }

    @Test
    public void orderAndRoleSurviveAParcel() {
        QGOrderInfo order = new QGOrderInfo();
        order.setOrderSubject("60 gems");
        order.setProductOrderId("cp-1");
        order.setGoodsId("gem_60");
        order.setExtrasParams("x=1");
        order.setAmount(6.5);
        QGOrderInfo orderCopy = roundTrip(order, QGOrderInfo.CREATOR);
        assertEquals("60 gems", orderCopy.getOrderSubject());
        assertEquals("cp-1", orderCopy.getProductOrderId());
        assertEquals("gem_60", orderCopy.getGoodsId());
        assertEquals("x=1", orderCopy.getExtrasParams());
        // Delta 0 is usable because 6.5 is exact in binary, so the double must come back
        // unchanged.
        assertEquals(6.5, orderCopy.getAmount(), 0);

        QGRoleInfo role = new QGRoleInfo();
        role.setRoleId("r1");
        role.setRoleName("Hero");
        role.setRoleLevel("9");
        role.setVipLevel("2");
        QGRoleInfo roleCopy = roundTrip(role, QGRoleInfo.CREATOR);
        assertEquals("r1", roleCopy.getRoleId());
        assertEquals("Hero", roleCopy.getRoleName());
        assertEquals("9", roleCopy.getRoleLevel());
        assertEquals("2", roleCopy.getVipLevel());
    }

    @Test
    public void userBeansSurviveAParcel() {
        QGUserData user = new QGUserData();
        user.setUid("100001");
        user.setdisplayUid("d1");
        user.setToken("tok");
        user.setGuest(true);
        // isTrash is an int field and is checked as 1, separately from the boolean guest flag.
        user.setIsTrash(1);
        QGUserData userCopy = roundTrip(user, QGUserData.CREATOR);
        assertEquals("100001", userCopy.getUid());
        assertEquals("d1", userCopy.getdisplayUid());
        assertEquals("tok", userCopy.getToken());
        assertTrue(userCopy.isGuest());
        assertEquals(1, userCopy.getIsTrash());

        QGUserInfo info = new QGUserInfo();
        info.setNikeName("nick");
        info.setBindMobile(Boolean.TRUE);
        info.setGender(2);
        QGUserInfo infoCopy = roundTrip(info, QGUserInfo.CREATOR);
        assertEquals("nick", infoCopy.nikeName);
        // Compared as a Boolean object, so the copy must keep the boxed value.
        assertEquals(Boolean.TRUE, infoCopy.bindMobile);
        assertEquals(2, infoCopy.gender);

        QGUserBindInfo bind = new QGUserBindInfo();
        bind.setBindGameCenter(true);
        bind.setGameCenterAccountName("gc");
        bind.setVkAccountName("vk");
        QGUserBindInfo bindCopy = roundTrip(bind, QGUserBindInfo.CREATOR);
        assertTrue(bindCopy.bindGameCenter);
        assertEquals("gc", bindCopy.gameCenterAccountName);
        assertEquals("vk", bindCopy.vkAccountName);
    }

    @Test
    public void configSurvivesAParcelWithItsVersionAndPayTypes() throws Exception {
        // A pay type whose id is not a number is left out.
        SdkConfig config = SdkConfig.parse("{\"payTypes\":[{\"payTypeId\":\"1\",\"payName\":\"Google Play\"},"
                + "{\"payTypeId\":\"gp\",\"payName\":\"Other\"}],"
                + "\"productConfig\":{\"a\":1}}");
        config.name = "demo";
        config.version = VersionInfo.fromJson(new JSONObject(
                "{\"id\":2,\"name\":\"1.2\",\"versionCode\":\"12\",\"downloadUrl\":\"http://d\",\"force\":1}"));
        SdkConfig copy = roundTrip(config, SdkConfig.CREATOR);
        assertEquals("demo", copy.name);
        assertEquals("1.2", copy.getVersion().name);
        assertTrue(copy.getVersion().force);
        // Two pay types were given but only the one with the numeric id 1 survived parsing, so one
        // remains after the round trip.
        assertEquals(1, SdkConfig.getPayTypes(copy).size());
        assertEquals("Google Play", SdkConfig.getPayTypes(copy).get(0).getPayName());
        // The product config is compared through its json field on both sides.
        assertEquals(config.getProductConfig().json, copy.getProductConfig().json);
    }
}
