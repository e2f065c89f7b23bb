/*
 * Declares replace, read and clear operations for locally stored Product rows.
 */
package com.bellerix.yplan.service;

import com.bellerix.yplan.model.Product;

import java.util.List;

public interface IProductService {
	void saveProducts(List<Product> products);
	
	List<Product> findAll();
	
	void removeProduct();
}
