/*
 * Robolectric tests of the rental models' requests against TestServer, which is started before
 * each test. Each test reads answers through result, await or error. They cover car filtering and
 * paging, store lookup by distance, creating, cancelling, rating and listing orders, pay requests,
 * photo upload with a real-name record, lookup lists and refusals. Orders made with createOrder or
 * the models are read back by id later in the same test, so each step depends on the ones before
 * it.
 */
package com.taltanix.daijia.consumer.yunzhouchuxingclient.zuche.model;

import com.taltanix.daijia.consumer.yunzhouchuxingclient.TestServer;
import com.taltanix.daijia.consumer.yunzhouchuxingclient.http.Page;
import com.taltanix.daijia.consumer.yunzhouchuxingclient.zuche.entry.PhotoResult;
import com.taltanix.daijia.consumer.yunzhouchuxingclient.zuche.entry.RealNameResult;
import com.taltanix.daijia.consumer.yunzhouchuxingclient.zuche.entry.RentCar;
import com.taltanix.daijia.consumer.yunzhouchuxingclient.zuche.entry.RentOrder;
import com.taltanix.daijia.consumer.yunzhouchuxingclient.zuche.entry.RentParameter;
import com.taltanix.daijia.consumer.yunzhouchuxingclient.zuche.entry.RentStore;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import static com.taltanix.daijia.consumer.yunzhouchuxingclient.TestServer.await;
import static com.taltanix.daijia.consumer.yunzhouchuxingclient.TestServer.createOrder;
import static com.taltanix.daijia.consumer.yunzhouchuxingclient.TestServer.error;
import static com.taltanix.daijia.consumer.yunzhouchuxingclient.TestServer.result;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ModelsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void startServer() throws Exception {
        TestServer.start();
    }

    @Test
    public void carsMatchEveryFilterGiven() {
        CarModelImp cars = new CarModelImp();
        // Null arguments leave a filter out. Cars passing every given filter, here ids 1 and 4,
        // come back on page 1 of up to 10.
        Page<RentCar> page = result(cars.queryRentCar(1L, 1L, null, null, null, 5L, 1, 10, null, 31.2, 121.4));
        assertEquals(List.of(1L, 4L), page.records.stream().map(car -> car.id).toList());
        // With only the first filter, three cars match. Page 2 of size 2 skips the first two and
        // holds just car 4, while total still counts all 3.
        page = result(cars.queryRentCar(1L, null, null, null, null, null, 2, 2, null, null, null));
        assertEquals(List.of(4L), page.records.stream().map(car -> car.id).toList());
        assertEquals(3, page.total);
    }

    @Test
    public void storesOfTheCityNearestFirstAndSettings() {
        // Store 2 is nearest to the first point. queryStore sorts the city's stores by distance
        // from another point, giving 3, 1, 2.
        assertEquals(2, result(new EModel().queryRentShop(31.19, 121.33, "上海")).id);
        Page<RentStore> stores = result(new StoreModel().queryStore("上海", 31.15, 121.79));
        assertEquals(List.of(3L, 1L, 2L), stores.records.stream().map(store -> store.id).toList());
        assertEquals(50, result(new EModel().getRentSetting()).insurance, 0);
    }

    @Test
    public void orderIsStoredWithEveryFieldInPlace() throws Exception {
        RentParameter parameter = new RentParameter();
        int value = 0;
        // Each public field gets a distinct value by type: the n-th field gets n as int or long, n
        // + 0.5 as double, otherwise "s" + n. A field echoed under the wrong name would then fail
        // below.
        for (Field field : RentParameter.class.getFields()) {
            Class<?> type = field.getType();
            value++;
            field.set(parameter, type == int.class ? value : type == long.class ? (long) value
                    : type == double.class ? (Object) (value + 0.5) : "s" + value);
        }
        // Overridden to 2 so the order points at store 2, whose phone queryPhone must return
        // below.
        parameter.shopId = 2;
        Map<?, ?> order = (Map<?, ?>) result(new EModel().createRentOrder(parameter));
        for (Field field : RentParameter.class.getFields()) {
            // Every field must come back under its own name as the string form of what was sent.
            assertEquals(field.getName(), String.valueOf(field.get(parameter)), order.get(field.getName()));
        }
        // The untyped map holds the id as a Double, so it is unboxed and then narrowed to long.
        long id = (long) (double) (Double) order.get("id");
        assertEquals("021-60000002", result(new OrderDetailsModel().queryPhone(id)).phone);
    }

    @Test
    public void passengerOrdersAreCancelledRatedAndListed() {
        long first = createOrder(31, "13900000031");
        long second = createOrder(31, "13900000031");
        createOrder(32, "13900000032");
        result(new OrderDetailsModel().cancelRentOrder(first));
        result(new RentEstimateModelImp().rate(second, 99.5, "好评"));
        PayModel pay = new PayModel();
        assertEquals("CANCELLED", result(pay.queryRentOrderById(first)).status);
        assertEquals("好评", result(pay.queryRentOrderById(second)).rate);
        Page<RentOrder> orders = result(new OrderMangeModel().getOrders("13900000031", 31, 1, 10));
        // Passenger 32's order is left out. The two orders stay in creation order, and the
        // cancelled one is still listed.
        assertEquals(List.of(first, second), orders.records.stream().map(order -> order.id).toList());
    }

    @Test
    public void payRequestsLeaveTheOrderUnpaid() throws Exception {
        long id = createOrder(41, "13900000041");
        PayModel pay = new PayModel();
        // wxPay, alipay and payment each echo the order id or the amount, yet the status read
        // afterwards is still UNPAID.
        assertEquals(id, result(pay.wxPay(id, 120.5)).getLong("orderId"));
        assertEquals(120.5, result(pay.alipay(id, 120.5)).payed, 0);
        assertEquals(120.5, ((Map<?, ?>) result(pay.payment(id, 120.5))).get("payed"));
        assertEquals("UNPAID", result(pay.queryRentOrderById(id)).status);
    }

    @Test
    public void photosUploadInOrderAndRealNameIsStored() throws Exception {
        File[] files = {folder.newFile("head.jpg"), folder.newFile("back.jpg"), folder.newFile("extra.jpg")};
        for (File file : files) {
            // Each file holds its own name as content, so no upload is empty.
            Files.write(file.toPath(), file.getName().getBytes());
        }
        RealNameModel model = new RealNameModel();
        List<PhotoResult> photos = await(model.uploadFile(files[0], files[1], files[2])).getOnNextEvents();
        // Results arrive in argument order. Stored names carry a numeric prefix and a dash, which
        // are stripped before comparing.
        assertEquals(List.of("head.jpg", "back.jpg", "extra.jpg"),
                photos.stream().map(photo -> photo.fileName.replaceFirst("^\\d+-", "")).toList());
        result(model.realName("13900000051", "张三", "310101199001011234", "D123",
                photos.get(0).fileName, photos.get(1).fileName, photos.get(2).fileName));
        RealNameResult record = result(new CarModelImp().queryRealName("13900000051"));
        assertEquals("张三", record.customerName);
        assertEquals(photos.get(2).fileName, record.customerDriverPhoto);
    }

    @Test
    public void listsHoldOnlyTheAskedItems() {
        // Each list holds only the items under the asked id: 9 for the violation reasons and 2 for
        // the screens.
        assertEquals(List.of("超速", "闯红灯"),
                result(new RegulationsRecordsModel().queryRentRecords(9)).stream().map(r -> r.reason).toList());
        assertEquals(List.of(1L, 2L), result(new RuleModel().queryRules()).stream().map(rule -> rule.id).toList());
        ScreenModelImp screens = new ScreenModelImp();
        assertEquals(3, result(screens.queryAllProperty()).size());
        assertEquals(List.of("大众", "丰田"), result(screens.queryRentScreen(2)).stream().map(s -> s.name).toList());
    }

    @Test
    public void refusalsReachOnErrorWithTheServersMessage() {
        // error yields the message that reached onError: an unknown order id and a missing
        // passengerPhone are each refused with their own text.
        assertEquals("no order 999", error(new OrderDetailsModel().cancelRentOrder(999)));
        RentParameter parameter = new RentParameter();
        parameter.passengerId = 1;
        parameter.shopId = 1;
        assertEquals("passengerPhone is required", error(new EModel().createRentOrder(parameter)));
    }
}
