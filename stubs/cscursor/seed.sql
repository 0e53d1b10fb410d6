-- Seed of the cursor server stand-in's in-memory database.
CREATE TABLE PRODUCTS (NAME VARCHAR(40), DESCRIPTION VARCHAR(80), PRICE INT);
INSERT INTO PRODUCTS VALUES ('Teapot', 'Round, white, six cups', 24);
INSERT INTO PRODUCTS VALUES ('Mug', 'Blue & tall', 8);
INSERT INTO PRODUCTS VALUES ('Kettle', 'Steel <1.5 l>', 31);
INSERT INTO PRODUCTS VALUES ('Tray', 'Oak', 19);
