/*
 * Keeps a shopping cart as rows behind the content provider at GoodsProvider.URI, where each row
 * holds a shop id, goods id, buy count, name, two price strings and one image string. The three
 * addGood overloads and the three jianGood overloads each look up rows by goods id, then insert,
 * update or delete through the ContentResolver from App.getInstance(). The read methods query by
 * shop id or goods id and turn rows into GoodsCart objects. getGoodsResultByShopId derives totals
 * from those objects, and the other readers return filtered lists or counts. Every method is
 * static, and each repeats the same cursor-reading loop.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.galtevia.divinelandbj.SZWaimai_yh.App;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.GoodsBean;
import com.galtevia.divinelandbj.SZWaimai_yh.util.AppUtil;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Stateless helper class: the only shared data are the column-name constants below, which every
 * method uses as both selection keys and ContentValues keys.
 */
public class DbUtil {

    /**
     * Each of these names must match a column the provider's cursor exposes, because
     * Cursor.getColumnIndex returns -1 for a name it does not know.
     */
    private static final String SHOPID = "shopid";
    private static final String GOODSID = "goodsid";
    private static final String BUYCOUNT = "buycount";
    private static final String GOODSNAME = "goodsname";
    private static final String GOODSPRICE = "goodsprice";
    /**
     * Second price column, written next to GOODSPRICE and summed separately as mdprice in
     * getGoodsResultByShopId.
     */
    private static final String GOODSMDPRICE = "goodsmdprice";
    /**
     * Stores a single image string per row: the first image of the source object, the literal "no
     * img", or whatever a GoodsCart already carried.
     */
    private static final String GOODSIMG = "goodsimg";

    /**
     * 添加一件商品到购物车
     *
     * @param goodsBean
     */
    public static void addGood(GoodsBean goodsBean) {
        // A null bean returns at once, so nothing is queried or written.
        if (goodsBean == null) return;
        String[] mSelectionArgs = new String[1];
        mSelectionArgs[0] = goodsBean.getGoodsid();
        // The selection matches on goods id only, and a null projection asks for every column the
        // provider offers.
        Cursor mCursor = App.getInstance().getContentResolver().query(GoodsProvider.URI, null, GOODSID + "=?", mSelectionArgs, null);
        // ContentResolver.query can return null; the add is then silently dropped rather than
        // treated as an empty cart.
        if (mCursor == null) return;
        ArrayList<GoodsCart> list = null;
        // When moveToFirst fails the cursor is empty and list stays null, which the check after
        // the close reads as "no row yet".
        if (mCursor.moveToFirst()) {
            list = new ArrayList<>();
            // The loop reads the current row and then advances, breaking when moveToNext fails, so
            // each row in the cursor is read once.
            while (true) {
                String shopid = mCursor.getString(mCursor.getColumnIndex(SHOPID));
                String goodsid = mCursor.getString(mCursor.getColumnIndex(GOODSID));
                int buycount = mCursor.getInt(mCursor.getColumnIndex(BUYCOUNT));
                String goodsname = mCursor.getString(mCursor.getColumnIndex(GOODSNAME));
                String goodsprice = mCursor.getString(mCursor.getColumnIndex(GOODSPRICE));
                String goodsmdprice = mCursor.getString(mCursor.getColumnIndex(GOODSMDPRICE));
                String goodsimg = mCursor.getString(mCursor.getColumnIndex(GOODSIMG));
                GoodsCart goodsCart = new GoodsCart();
                goodsCart.setGoodsid(goodsid);
                goodsCart.setShopid(shopid);
                goodsCart.setBuycount(buycount);
                goodsCart.setGoodsname(goodsname);
                goodsCart.setGoodsprice(goodsprice);
                goodsCart.setGoodsmdprice(goodsmdprice);
                goodsCart.setGoodsimg(goodsimg);
                list.add(goodsCart);
                if (!mCursor.moveToNext()) break;
            }
        }
        // The cursor is closed before any write, so it is not held open during the insert or
        // update.
        mCursor.close();
        // list is only created after a first row exists and always receives that row, so null is
        // the real "not in cart" signal; the size test is an extra guard.
        if (list == null || list.size() == 0) {
            ContentValues mValues = new ContentValues();
            mValues.put(GOODSID, goodsBean.getGoodsid());
            mValues.put(SHOPID, goodsBean.getShopid());
            // A new row always starts at a count of 1, whatever the caller holds.
            mValues.put(BUYCOUNT, 1);
            mValues.put(GOODSNAME, goodsBean.getGoodsname());
            mValues.put(GOODSPRICE, goodsBean.getPrice());
            mValues.put(GOODSMDPRICE, goodsBean.getMdprice());
            // A null or empty image list stores the placeholder "no img"; otherwise only the first
            // image is kept.
            if (goodsBean.getGoodsimage() == null || goodsBean.getGoodsimage().size() == 0) {
                mValues.put(GOODSIMG, "no img");
            } else {
                mValues.put(GOODSIMG, goodsBean.getGoodsimage().get(0));
            }
            App.getInstance().getContentResolver().insert(GoodsProvider.URI, mValues);
        } else {
            // Only the first matching row is used. For example, a stored buycount of 2 becomes 3
            // here.
            GoodsCart goodsCart = list.get(0);
            goodsCart.setBuycount(goodsCart.getBuycount() + 1);
            ContentValues mValues = new ContentValues();
            mValues.put(GOODSID, goodsCart.getGoodsid());
            mValues.put(SHOPID, goodsCart.getShopid());
            mValues.put(BUYCOUNT, goodsCart.getBuycount());
            mValues.put(GOODSNAME, goodsCart.getGoodsname());
            mValues.put(GOODSPRICE, goodsCart.getGoodsprice());
            mValues.put(GOODSMDPRICE, goodsCart.getGoodsmdprice());
            mValues.put(GOODSIMG, goodsCart.getGoodsimg());
            // Every column is rewritten from the stored row, not from goodsBean. A newer name,
            // price or image on the bean is therefore not saved for a goods id that is already in
            // the cart.
            App.getInstance().getContentResolver().update(GoodsProvider.URI, mValues, GOODSID + "=?", new String[]{goodsCart.getGoodsid()});
        }
    }

    /**
     * 添加一件商品到购物车
     *
     * @param goodsCart
     */
    public static void addGood(GoodsCart goodsCart) {
        // Same flow as the GoodsBean version, but the source is a GoodsCart whose fields are
        // copied without conversion.
        if (goodsCart == null) return;
        String[] mSelectionArgs = new String[1];
        mSelectionArgs[0] = goodsCart.getGoodsid();
        Cursor mCursor = App.getInstance().getContentResolver().query(GoodsProvider.URI, null, GOODSID + "=?", mSelectionArgs, null);
        if (mCursor == null) return;
        ArrayList<GoodsCart> list = null;
        if (mCursor.moveToFirst()) {
            list = new ArrayList<>();
            while (true) {
                String shopid = mCursor.getString(mCursor.getColumnIndex(SHOPID));
                String goodsid = mCursor.getString(mCursor.getColumnIndex(GOODSID));
                int buycount = mCursor.getInt(mCursor.getColumnIndex(BUYCOUNT));
                String goodsname = mCursor.getString(mCursor.getColumnIndex(GOODSNAME));
                String goodsprice = mCursor.getString(mCursor.getColumnIndex(GOODSPRICE));
                String goodsmdprice = mCursor.getString(mCursor.getColumnIndex(GOODSMDPRICE));
                String goodsimg = mCursor.getString(mCursor.getColumnIndex(GOODSIMG));
                // The parameter is reused as the loop variable. This happens only when a row
                // exists, so the insert branch below still reads the caller's object, while the
                // update branch reads list.get(0).
                goodsCart = new GoodsCart();
                goodsCart.setGoodsid(goodsid);
                goodsCart.setShopid(shopid);
                goodsCart.setBuycount(buycount);
                goodsCart.setGoodsname(goodsname);
                goodsCart.setGoodsprice(goodsprice);
                goodsCart.setGoodsmdprice(goodsmdprice);
                goodsCart.setGoodsimg(goodsimg);
                list.add(goodsCart);
                if (!mCursor.moveToNext()) break;
            }
        }
        mCursor.close();
        if (list == null || list.size() == 0) {
            ContentValues mValues = new ContentValues();
            mValues.put(GOODSID, goodsCart.getGoodsid());
            mValues.put(SHOPID, goodsCart.getShopid());
            // The insert writes 1 rather than the passed cart's buycount. The image is copied
            // as-is, with no "no img" fallback.
            mValues.put(BUYCOUNT, 1);
            mValues.put(GOODSNAME, goodsCart.getGoodsname());
            mValues.put(GOODSPRICE, goodsCart.getGoodsprice());
            mValues.put(GOODSMDPRICE, goodsCart.getGoodsmdprice());
            mValues.put(GOODSIMG, goodsCart.getGoodsimg());
            App.getInstance().getContentResolver().insert(GoodsProvider.URI, mValues);
        } else {
            GoodsCart cart = list.get(0);
            // The increment works on the stored row's count, so a caller's stale count cannot
            // overwrite it.
            cart.setBuycount(cart.getBuycount() + 1);
            ContentValues mValues = new ContentValues();
            mValues.put(GOODSID, cart.getGoodsid());
            mValues.put(SHOPID, cart.getShopid());
            mValues.put(BUYCOUNT, cart.getBuycount());
            mValues.put(GOODSNAME, cart.getGoodsname());
            mValues.put(GOODSPRICE, cart.getGoodsprice());
            mValues.put(GOODSMDPRICE, cart.getGoodsmdprice());
            mValues.put(GOODSIMG, cart.getGoodsimg());
            App.getInstance().getContentResolver().update(GoodsProvider.URI, mValues, GOODSID + "=?", new String[]{cart.getGoodsid()});
        }
    }

    /**
     * 添加一件商品到购物车
     *
     * @param goods
     */
    public static void addGood(BaseResultBean goods) {
        // Same flow again for BaseResultBean, whose getters differ: getGoodsprice, getMdgoodprice
        // and getGoodsimages.
        if (goods == null) return;
        String[] mSelectionArgs = new String[1];
        mSelectionArgs[0] = goods.getGoodsid();
        Cursor mCursor = App.getInstance().getContentResolver().query(GoodsProvider.URI, null, GOODSID + "=?", mSelectionArgs, null);
        if (mCursor == null) return;
        ArrayList<GoodsCart> list = null;
        if (mCursor.moveToFirst()) {
            list = new ArrayList<>();
            while (true) {
                String shopid = mCursor.getString(mCursor.getColumnIndex(SHOPID));
                String goodsid = mCursor.getString(mCursor.getColumnIndex(GOODSID));
                int buycount = mCursor.getInt(mCursor.getColumnIndex(BUYCOUNT));
                String goodsname = mCursor.getString(mCursor.getColumnIndex(GOODSNAME));
                String goodsprice = mCursor.getString(mCursor.getColumnIndex(GOODSPRICE));
                String goodsmdprice = mCursor.getString(mCursor.getColumnIndex(GOODSMDPRICE));
                String goodsimg = mCursor.getString(mCursor.getColumnIndex(GOODSIMG));
                GoodsCart goodsCart = new GoodsCart();
                goodsCart.setGoodsid(goodsid);
                goodsCart.setShopid(shopid);
                goodsCart.setBuycount(buycount);
                goodsCart.setGoodsname(goodsname);
                goodsCart.setGoodsprice(goodsprice);
                goodsCart.setGoodsmdprice(goodsmdprice);
                goodsCart.setGoodsimg(goodsimg);
                list.add(goodsCart);
                if (!mCursor.moveToNext()) break;
            }
        }
        mCursor.close();
        if (list == null || list.size() == 0) {
            ContentValues mValues = new ContentValues();
            mValues.put(GOODSID, goods.getGoodsid());
            mValues.put(SHOPID, goods.getShopid());
            mValues.put(BUYCOUNT, 1);
            mValues.put(GOODSNAME, goods.getGoodsname());
            mValues.put(GOODSPRICE, goods.getGoodsprice());
            // getMdgoodprice feeds the same GOODSMDPRICE column that the other overloads fill from
            // getMdprice or getGoodsmdprice.
            mValues.put(GOODSMDPRICE, goods.getMdgoodprice());
            // The same placeholder rule as the GoodsBean version applies to a null or empty image
            // list.
            if (goods.getGoodsimages() == null || goods.getGoodsimages().size() == 0) {
                mValues.put(GOODSIMG, "no img");
            } else {
                mValues.put(GOODSIMG, goods.getGoodsimages().get(0));
            }
            App.getInstance().getContentResolver().insert(GoodsProvider.URI, mValues);
        } else {
            GoodsCart goodsCart = list.get(0);
            goodsCart.setBuycount(goodsCart.getBuycount() + 1);
            ContentValues mValues = new ContentValues();
            mValues.put(GOODSID, goodsCart.getGoodsid());
            mValues.put(SHOPID, goodsCart.getShopid());
            mValues.put(BUYCOUNT, goodsCart.getBuycount());
            mValues.put(GOODSNAME, goodsCart.getGoodsname());
            mValues.put(GOODSPRICE, goodsCart.getGoodsprice());
            mValues.put(GOODSMDPRICE, goodsCart.getGoodsmdprice());
            mValues.put(GOODSIMG, goodsCart.getGoodsimg());
            App.getInstance().getContentResolver().update(GoodsProvider.URI, mValues, GOODSID + "=?", new String[]{goodsCart.getGoodsid()});
        }
    }

    /**
     * 减去商品(实际上就是改变数据库表中当前goodsBean的buycount的值)
     *
     * @param goodsBean
     */
    public static void jianGood(GoodsBean goodsBean) {
        // Looks up the row by goods id, then either lowers its count by one or removes it.
        if (goodsBean == null) return;
        String[] mSelectionArgs = new String[1];
        mSelectionArgs[0] = goodsBean.getGoodsid();
        Cursor mCursor = App.getInstance().getContentResolver().query(GoodsProvider.URI, null, GOODSID + "=?", mSelectionArgs, null);
        if (mCursor == null) return;
        ArrayList<GoodsCart> list = null;
        if (mCursor.moveToFirst()) {
            list = new ArrayList<>();
            while (true) {
                String shopid = mCursor.getString(mCursor.getColumnIndex(SHOPID));
                String goodsid = mCursor.getString(mCursor.getColumnIndex(GOODSID));
                int buycount = mCursor.getInt(mCursor.getColumnIndex(BUYCOUNT));
                String goodsname = mCursor.getString(mCursor.getColumnIndex(GOODSNAME));
                String goodsprice = mCursor.getString(mCursor.getColumnIndex(GOODSPRICE));
                String goodsmdprice = mCursor.getString(mCursor.getColumnIndex(GOODSMDPRICE));
                String goodsimg = mCursor.getString(mCursor.getColumnIndex(GOODSIMG));
                GoodsCart goodsCart = new GoodsCart();
                goodsCart.setGoodsid(goodsid);
                goodsCart.setShopid(shopid);
                goodsCart.setBuycount(buycount);
                goodsCart.setGoodsname(goodsname);
                goodsCart.setGoodsprice(goodsprice);
                goodsCart.setGoodsmdprice(goodsmdprice);
                goodsCart.setGoodsimg(goodsimg);
                list.add(goodsCart);
                if (!mCursor.moveToNext()) break;
            }
        }
        mCursor.close();
        // With no stored row nothing happens, so removing a goods id that is not in the cart never
        // creates a zero or negative row.
        if (list == null || list.size() == 0) {
            //啥都不做
        } else {
            GoodsCart cart = list.get(0);
            // Worked cases: a stored count of 3 becomes 2 and is updated, while a count of 1
            // becomes 0 and the row is deleted.
            int i = cart.getBuycount() - 1;
            cart.setBuycount(i);
            // The test uses <= rather than ==, so a row whose stored count was already 0 or below
            // is also deleted instead of going further negative.
            if (i <= 0) {
                //删除此条数据
                App.getInstance().getContentResolver().delete(GoodsProvider.URI, GOODSID + "=?", new String[]{cart.getGoodsid()});
            } else {
                //更新此条数据
                ContentValues values = new ContentValues();
                // This update supplies only goods id, shop id and count, so the name, price and
                // image columns are not part of this write.
                values.put(GOODSID, cart.getGoodsid());
                values.put(SHOPID, cart.getShopid());
                values.put(BUYCOUNT, cart.getBuycount());
                App.getInstance().getContentResolver().update(GoodsProvider.URI, values, GOODSID + "=?", new String[]{cart.getGoodsid()});
            }
        }
    }

    /**
     * 减去商品(实际上就是改变数据库表中当前goodsBean的buycount的值)
     *
     * @param goods
     */
    public static void jianGood(GoodsCart goods) {
        // Identical steps to the GoodsBean version; only getGoodsid is read from the argument, and
        // the rest comes from the stored row.
        if (goods == null) return;
        String[] mSelectionArgs = new String[1];
        mSelectionArgs[0] = goods.getGoodsid();
        Cursor mCursor = App.getInstance().getContentResolver().query(GoodsProvider.URI, null, GOODSID + "=?", mSelectionArgs, null);
        if (mCursor == null) return;
        ArrayList<GoodsCart> list = null;
        if (mCursor.moveToFirst()) {
            list = new ArrayList<>();
            while (true) {
                String shopid = mCursor.getString(mCursor.getColumnIndex(SHOPID));
                String goodsid = mCursor.getString(mCursor.getColumnIndex(GOODSID));
                int buycount = mCursor.getInt(mCursor.getColumnIndex(BUYCOUNT));
                String goodsname = mCursor.getString(mCursor.getColumnIndex(GOODSNAME));
                String goodsprice = mCursor.getString(mCursor.getColumnIndex(GOODSPRICE));
                String goodsmdprice = mCursor.getString(mCursor.getColumnIndex(GOODSMDPRICE));
                String goodsimg = mCursor.getString(mCursor.getColumnIndex(GOODSIMG));
                GoodsCart goodsCart = new GoodsCart();
                goodsCart.setGoodsid(goodsid);
                goodsCart.setShopid(shopid);
                goodsCart.setBuycount(buycount);
                goodsCart.setGoodsname(goodsname);
                goodsCart.setGoodsprice(goodsprice);
                goodsCart.setGoodsmdprice(goodsmdprice);
                goodsCart.setGoodsimg(goodsimg);
                list.add(goodsCart);
                if (!mCursor.moveToNext()) break;
            }
        }
        mCursor.close();
        if (list == null || list.size() == 0) {
            //啥都不做
        } else {
            GoodsCart cart = list.get(0);
            int i = cart.getBuycount() - 1;
            cart.setBuycount(i);
            if (i <= 0) {
                //删除此条数据
                App.getInstance().getContentResolver().delete(GoodsProvider.URI, GOODSID + "=?", new String[]{cart.getGoodsid()});
            } else {
                //更新此条数据
                ContentValues values = new ContentValues();
                values.put(GOODSID, cart.getGoodsid());
                values.put(SHOPID, cart.getShopid());
                values.put(BUYCOUNT, cart.getBuycount());
                App.getInstance().getContentResolver().update(GoodsProvider.URI, values, GOODSID + "=?", new String[]{cart.getGoodsid()});
            }
        }
    }

    /**
     * 减去商品(实际上就是改变数据库表中当前goodsBean的buycount的值)
     *
     * @param goods
     */
    public static void jianGood(BaseResultBean goods) {
        // Identical steps again; the BaseResultBean contributes nothing but its goods id.
        if (goods == null) return;
        String[] mSelectionArgs = new String[1];
        mSelectionArgs[0] = goods.getGoodsid();
        Cursor mCursor = App.getInstance().getContentResolver().query(GoodsProvider.URI, null, GOODSID + "=?", mSelectionArgs, null);
        if (mCursor == null) return;
        ArrayList<GoodsCart> list = null;
        if (mCursor.moveToFirst()) {
            list = new ArrayList<>();
            while (true) {
                String shopid = mCursor.getString(mCursor.getColumnIndex(SHOPID));
                String goodsid = mCursor.getString(mCursor.getColumnIndex(GOODSID));
                int buycount = mCursor.getInt(mCursor.getColumnIndex(BUYCOUNT));
                String goodsname = mCursor.getString(mCursor.getColumnIndex(GOODSNAME));
                String goodsprice = mCursor.getString(mCursor.getColumnIndex(GOODSPRICE));
                String goodsmdprice = mCursor.getString(mCursor.getColumnIndex(GOODSMDPRICE));
                String goodsimg = mCursor.getString(mCursor.getColumnIndex(GOODSIMG));
                GoodsCart goodsCart = new GoodsCart();
                goodsCart.setGoodsid(goodsid);
                goodsCart.setShopid(shopid);
                goodsCart.setBuycount(buycount);
                goodsCart.setGoodsname(goodsname);
                goodsCart.setGoodsprice(goodsprice);
                goodsCart.setGoodsmdprice(goodsmdprice);
                goodsCart.setGoodsimg(goodsimg);
                list.add(goodsCart);
                if (!mCursor.moveToNext()) break;
            }
        }
        mCursor.close();
        if (list == null || list.size() == 0) {
            //啥都不做
        } else {
            GoodsCart cart = list.get(0);
            int i = cart.getBuycount() - 1;
            cart.setBuycount(i);
            if (i <= 0) {
                //删除此条数据
                App.getInstance().getContentResolver().delete(GoodsProvider.URI, GOODSID + "=?", new String[]{cart.getGoodsid()});
            } else {
                //更新此条数据
                ContentValues values = new ContentValues();
                values.put(GOODSID, cart.getGoodsid());
                values.put(SHOPID, cart.getShopid());
                values.put(BUYCOUNT, cart.getBuycount());
                App.getInstance().getContentResolver().update(GoodsProvider.URI, values, GOODSID + "=?", new String[]{cart.getGoodsid()});
            }
        }
    }

    /**
     * 返回当前商家的商品总价、市场价、购买总数量
     *
     * @param shopid
     */
    public static GoodsResult getGoodsResultByShopId(String shopid) {
        // A null or empty shop id skips the query and returns a freshly constructed GoodsResult
        // with no setters called.
        if (TextUtils.isEmpty(shopid)) return new GoodsResult();
        String[] mSelectionArgs = new String[1];
        mSelectionArgs[0] = shopid;
        // Matching on shop id gathers every goods row of that shop, so the totals cover the whole
        // shop's cart.
        Cursor mCursor = App.getInstance().getContentResolver().query(GoodsProvider.URI, null, SHOPID + "=?", mSelectionArgs, null);
        if (mCursor == null) return new GoodsResult();
        ArrayList<GoodsCart> list = null;
        if (mCursor.moveToFirst()) {
            list = new ArrayList<>();
            while (true) {
                String shopid_ = mCursor.getString(mCursor.getColumnIndex(SHOPID));
                String goodsid = mCursor.getString(mCursor.getColumnIndex(GOODSID));
                int buycount = mCursor.getInt(mCursor.getColumnIndex(BUYCOUNT));
                String goodsname = mCursor.getString(mCursor.getColumnIndex(GOODSNAME));
                String goodsprice = mCursor.getString(mCursor.getColumnIndex(GOODSPRICE));
                String goodsmdprice = mCursor.getString(mCursor.getColumnIndex(GOODSMDPRICE));
                String goodsimg = mCursor.getString(mCursor.getColumnIndex(GOODSIMG));
                GoodsCart goodsCart = new GoodsCart();
                goodsCart.setGoodsid(goodsid);
                goodsCart.setShopid(shopid_);
                goodsCart.setBuycount(buycount);
                goodsCart.setGoodsname(goodsname);
                goodsCart.setGoodsprice(goodsprice);
                goodsCart.setGoodsmdprice(goodsmdprice);
                goodsCart.setGoodsimg(goodsimg);
                list.add(goodsCart);
                if (!mCursor.moveToNext()) break;
            }
        }
        mCursor.close();
        // list is null only when the cursor had no rows; the result is then returned without
        // price, mdprice or count ever being set.
        if (list == null) {
            return new GoodsResult();
        } else {
            GoodsResult result = new GoodsResult();
            // Both sums start from an exact zero and grow only through BigDecimal additions.
            BigDecimal price = new BigDecimal("0");
            BigDecimal mdprice = new BigDecimal("0");
            int totalCount = 0;
            for (GoodsCart cart : list) {
                int buycount = cart.getBuycount();
                // The count is added before the buycount > 0 test, so a row with a count of 0 or
                // below still enters totalCount, while its prices are skipped.
                totalCount += buycount;
                if (buycount > 0) {
                    //价格
                    double goodsprice = AppUtil.parseDouble(cart.getGoodsprice());
                    // new BigDecimal(double) keeps the double's exact binary value, and each line
                    // total is rounded half-up to 2 places before it is summed. For example,
                    // "12.5" times 3 gives 37.50; with a second line of 8 times 1, the total is
                    // 45.50.
                    BigDecimal priceTotal = new BigDecimal(goodsprice).multiply(new BigDecimal(buycount)).setScale(2, BigDecimal.ROUND_HALF_UP);
                    // Because each line is rounded first, the total is the sum of rounded line
                    // totals, not a rounding of one raw sum.
                    price = priceTotal.add(price);
                    //市场价
                    double goodsmdprice = AppUtil.parseDouble(cart.getGoodsmdprice());
                    // The second price follows the same rule. For example, "15" times 3 adds 45.00
                    // to mdprice.
                    BigDecimal mdpriceTotal = new BigDecimal(goodsmdprice).multiply(new BigDecimal(buycount)).setScale(2, BigDecimal.ROUND_HALF_UP);
                    mdprice = mdpriceTotal.add(mdprice);
                }
            }
            result.setPrice(price);
            result.setMdprice(mdprice);
            // The count is the plain sum of buycounts, including any rows that added no price.
            result.setCount(totalCount);
            return result;
        }
    }

    /**
     * 根据shopid获取此商家下所有的商品(数量大于0的)
     *
     * @param shopid
     */
    public static ArrayList<GoodsCart> getGoodsByShopId(String shopid) {
        // A null or empty shop id gives an empty list, so callers never receive null from this
        // method.
        if (TextUtils.isEmpty(shopid)) return new ArrayList<>();
        String[] mSelectionArgs = new String[1];
        mSelectionArgs[0] = shopid;
        // Rows are selected by shop id; the count filter is applied while reading, not in the
        // query.
        Cursor mCursor = App.getInstance().getContentResolver().query(GoodsProvider.URI, null, SHOPID + "=?", mSelectionArgs, null);
        if (mCursor == null) return new ArrayList<>();
        ArrayList<GoodsCart> list = null;
        if (mCursor.moveToFirst()) {
            list = new ArrayList<>();
            while (true) {
                String shopid_ = mCursor.getString(mCursor.getColumnIndex(SHOPID));
                String goodsid = mCursor.getString(mCursor.getColumnIndex(GOODSID));
                int buycount = mCursor.getInt(mCursor.getColumnIndex(BUYCOUNT));
                String goodsname = mCursor.getString(mCursor.getColumnIndex(GOODSNAME));
                String goodsprice = mCursor.getString(mCursor.getColumnIndex(GOODSPRICE));
                String goodsmdprice = mCursor.getString(mCursor.getColumnIndex(GOODSMDPRICE));
                String goodsimg = mCursor.getString(mCursor.getColumnIndex(GOODSIMG));
                // Only rows with a positive count become GoodsCart objects, but the cursor still
                // advances past skipped rows through the break test below.
                if (buycount > 0) {
                    GoodsCart goodsCart = new GoodsCart();
                    goodsCart.setGoodsid(goodsid);
                    goodsCart.setShopid(shopid_);
                    goodsCart.setBuycount(buycount);
                    goodsCart.setGoodsname(goodsname);
                    goodsCart.setGoodsprice(goodsprice);
                    goodsCart.setGoodsmdprice(goodsmdprice);
                    goodsCart.setGoodsimg(goodsimg);
                    list.add(goodsCart);
                }
                if (!mCursor.moveToNext()) break;
            }
        }
        mCursor.close();
        // A null list means the cursor was empty. If every row was filtered out, the list is empty
        // but not null; either way the caller gets a usable list.
        if (list == null) {
            return new ArrayList<>();
        } else {
            return list;
        }
    }

    /**
     * 根据goodsid查询此商品的总数量
     *
     * @param goodid
     */
    public static int getGoodsCountByGoodsId(String goodid) {
        // A null or empty goods id returns 0 without touching the provider.
        if (TextUtils.isEmpty(goodid)) return 0;
        String[] mSelectionArgs = new String[1];
        mSelectionArgs[0] = goodid;
        // Matching on goods id can span rows from any shop that share that id.
        Cursor mCursor = App.getInstance().getContentResolver().query(GoodsProvider.URI, null, GOODSID + "=?", mSelectionArgs, null);
        if (mCursor == null) return 0;
        ArrayList<GoodsCart> list = null;
        if (mCursor.moveToFirst()) {
            list = new ArrayList<>();
            while (true) {
                String shopid_ = mCursor.getString(mCursor.getColumnIndex(SHOPID));
                String goodsid = mCursor.getString(mCursor.getColumnIndex(GOODSID));
                int buycount = mCursor.getInt(mCursor.getColumnIndex(BUYCOUNT));
                String goodsname = mCursor.getString(mCursor.getColumnIndex(GOODSNAME));
                String goodsprice = mCursor.getString(mCursor.getColumnIndex(GOODSPRICE));
                String goodsmdprice = mCursor.getString(mCursor.getColumnIndex(GOODSMDPRICE));
                String goodsimg = mCursor.getString(mCursor.getColumnIndex(GOODSIMG));
                GoodsCart goodsCart = new GoodsCart();
                goodsCart.setGoodsid(goodsid);
                goodsCart.setShopid(shopid_);
                goodsCart.setBuycount(buycount);
                goodsCart.setGoodsname(goodsname);
                goodsCart.setGoodsprice(goodsprice);
                goodsCart.setGoodsmdprice(goodsmdprice);
                goodsCart.setGoodsimg(goodsimg);
                list.add(goodsCart);
                if (!mCursor.moveToNext()) break;
            }
        }
        mCursor.close();
        // No matching rows means a count of 0.
        if (list == null) {
            return 0;
        } else {
            //计算总数
            int count = 0;
            // Every matching row's buycount is added with no sign filter. For example, rows
            // holding 2 and 1 give 3, and a lone row holding 0 gives 0.
            for (GoodsCart cart : list) {
                count += cart.getBuycount();
            }
            return count;
        }
    }

    /**
     * 根据shopid删除数据库里的商品
     *
     * @param shopid
     */
    public static void deleteByShopId(String shopid) {
        // There is no empty check here; shopid goes straight into the selection argument, and
        // every row with that shop id is removed in one delete call.
        String[] mSelectionArgs = new String[1];
        mSelectionArgs[0] = shopid;
        App.getInstance().getContentResolver().delete(GoodsProvider.URI, SHOPID + "=?", mSelectionArgs);
    }

    /**
     * 空实现，不做任何操作
     */
    public static void deleteAll() {
    }
}
