/*
 * Caches Product rows in the xUtils database created from the Context; saving wipes the table
 * before writing the given list. Errors are printed and swallowed.
 */
package com.bellerix.yplan.service.impl;

import android.content.Context;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.bellerix.yplan.model.Product;
import com.bellerix.yplan.service.IProductService;

import java.util.ArrayList;
import java.util.List;

public class ProductServiceImpl implements IProductService {
	private DbUtils db;

	public ProductServiceImpl(Context context) {
		db = DbUtils.create(context);
	}

	@Override
	public void saveProducts(List<Product> products) {
		try {
			db.deleteAll(Product.class);
			db.saveAll(products);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	@Override
	public List<Product> findAll() {
		List<Product> products = null;
		try {
			products = db.findAll(Product.class);
		} catch (DbException e) {
			e.printStackTrace();
			// Only this exception path guarantees a non-null empty list.
			products = new ArrayList<Product>();
		}
		return products;
	}

	@Override
	public void removeProduct() {
		try {
			db.deleteAll(Product.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

}
