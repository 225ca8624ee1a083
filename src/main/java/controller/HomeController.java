package controller;

/**
 * Controller slot of the older home screen (it declares a HomeController field and calls no
 * members on it).
 */
public class HomeController {
}
